/*
 * The setter only stores the id.
 */
package com.my.tracker;

/** Stand-in (see MyTracker): the user parameters sent with events. */
public final class MyTrackerParams {
    public String customUserId;

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }
}
