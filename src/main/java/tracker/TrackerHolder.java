/*
 * Wraps one PageEventDispatcher, stored as given in a public final field.
 */
package tracker;

import tag.events.PageEventDispatcher;

public final class TrackerHolder {
    public final PageEventDispatcher tracker;

    public TrackerHolder(PageEventDispatcher pageEventDispatcher) {
        this.tracker = pageEventDispatcher;
    }
}
