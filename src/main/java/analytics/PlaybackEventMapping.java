/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package analytics;

public abstract class PlaybackEventMapping {
}
