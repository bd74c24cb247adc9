/*
 * Holds the page dispatcher that the stream trackers it makes send through.
 */
package streamtracker;

import tag.events.PageEventDispatcher;

/**
 * Makes the stream trackers of one page: each sends its events through the page's client.
 */
public final class StreamTrackerFactory {
    public final PageEventDispatcher pageTracker;

    public StreamTrackerFactory(PageEventDispatcher pageTracker) {
        this.pageTracker = pageTracker;
    }
}
