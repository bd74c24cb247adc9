package app.tracking;

/**
 * Marker of the store that keeps the tag SDK's ids.
 */
public interface TagStorage {
}
