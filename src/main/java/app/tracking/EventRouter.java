package app.tracking;

/**
 * Marker of the generator of tag ids handed to trackers.
 */
public interface EventRouter {
}
