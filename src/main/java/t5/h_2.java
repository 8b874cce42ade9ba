package t5;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import model.ConfigResponse;

/** The Gson calls of MainActivity. */
public final class h_2 {
    public final Gson gson = new Gson();

    public final ConfigResponse b(String json) {
        return gson.fromJson(json, ConfigResponse.class);
    }

    public final Object c(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public final String g(Object value) {
        return gson.toJson(value);
    }
}
