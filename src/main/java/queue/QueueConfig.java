/*
 * Holds the three timing limits of the event queue as plain longs, fixed at construction and read
 * by EventQueue through its config field.
 */
package queue;

/**
 * How long the tag event queue holds events: a session's length, the longest wait of a batch and
 * the longest delay of any event, as kotlin.time durations.
 */
public final class QueueConfig {
    public final long sessionTimeout;
    public final long batchTimeout;
    public final long maxDelay;

    public QueueConfig(long sessionTimeout, long batchTimeout, long maxDelay) {
        this.sessionTimeout = sessionTimeout;
        this.batchTimeout = batchTimeout;
        this.maxDelay = maxDelay;
    }
}
