package tracker;

/**
 * A tracker of one stream on a page: it sends that stream's events with its stream context
 * (tag.events.StreamEventFactory).
 */
public interface StreamTracker {
}
