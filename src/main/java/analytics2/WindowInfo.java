/*
 * The constants carry no values; only their names and order tell them apart.
 */
package analytics2;

/**
 * The steps that the analytics work queue runs for a batch.
 */
public enum WindowInfo {
    TRACK_EVENTS,
    SET_CONFIGURATION
}
