package o5;

import java.nio.charset.StandardCharsets;

/** Stand-in (see x1.s): the encoder that writes p5.b_2 values as JSON. */
public final class t_2 {
    public static final e5.h_2 a = (value, out) -> {
        p5.b_2 entry = (p5.b_2) value;
        out.write(("{\"" + entry.name + "\":" + entry.value + "}").getBytes(StandardCharsets.UTF_8));
    };

    private t_2() {
    }
}
