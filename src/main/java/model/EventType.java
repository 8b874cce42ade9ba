/*
 * The two kinds of tracked push events: a message that was opened and a message that was received.
 */
package model;

/** The kinds of tracked push events. */
public enum EventType {
    OPENED,
    RECEIVED
}
