package tracker;

/**
 * A page's client of the tag SDK: it sends the page's click and stream events
 * (tag.events.PageEventDispatcher).
 */
public interface AnalyticsClient {
}
