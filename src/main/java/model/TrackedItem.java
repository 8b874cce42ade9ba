/*
 * One event record: event, id and time are fixed at construction, while sendTime stays 0 until
 * setSendTime stamps it.
 */
package model;

/** One tracked event: its kind, the push id it belongs to, when it happened and when it was sent. */
public final class TrackedItem {
    public final String event;
    public final long id;
    public final long time;
    public long sendTime;

    public TrackedItem(String event, long id, long time) {
        this.event = event;
        this.id = id;
        this.time = time;
    }

    public final void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
