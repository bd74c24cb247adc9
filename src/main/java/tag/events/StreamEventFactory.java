/*
 * Builds stream events for one stream context and holds the page dispatcher those events go
 * through.
 */
package tag.events;

import nl.telmelia.tag.sdk.internal.domain.model.StreamContext;
import nl.telmelia.tag.sdk.model.StreamEvent;
import tracker.StreamTracker;

public final class StreamEventFactory implements StreamTracker {

    public final PageEventDispatcher pageTracker;

    public final StreamContext streamContext;

    public StreamEventFactory(StreamContext streamContext, PageEventDispatcher streamEventDispatcher) {
        this.streamContext = streamContext;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(streamEventDispatcher, "streamEventDispatcher");
        this.pageTracker = streamEventDispatcher;
    }

    /**
     * For a live stream, the second argument is wall clock plus position and the fourth is the
     * position. Example: at 1000500 ms with position 30, these are 1030.5 and 30.0. Otherwise the
     * second argument is just the position.
     */
    public static StreamEvent createStreamEvent(StreamContext streamContext, double position) {
        // Seconds since the epoch as a double, so sub-second precision is kept.
        double time = ((double) System.currentTimeMillis()) / 1000.0;
        return streamContext.isLive()
                ? new StreamEvent(streamContext, time + position, null, (double) position, null)
                : new StreamEvent(streamContext, position, null, null, null);
    }

}
