package app.tasks;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import model.TrackedItem;

/**
 * Type token for a list of tracked items.
 */
public final class EventListToken extends TypeToken<ArrayList<TrackedItem>> {
}
