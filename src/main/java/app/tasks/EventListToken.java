package app.tasks;

import java.util.ArrayList;

import app.model.TrackedItem;

/**
 * Type token for a list of tracked items.
 */
public final class EventListToken extends y5.a_2<ArrayList<TrackedItem>> {
}
