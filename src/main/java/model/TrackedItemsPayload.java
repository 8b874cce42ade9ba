/*
 * Pairs the tracking id with the events list as it was given, without copying, so later changes to
 * that list show in the payload.
 */
package model;

import java.util.List;

/** The stored events, posted with the tracking id that the tracking server gave. */
public final class TrackedItemsPayload {
    public final long id;
    public final List<TrackedItem> events;

    public TrackedItemsPayload(long id, List<TrackedItem> events) {
        this.id = id;
        this.events = events;
    }
}
