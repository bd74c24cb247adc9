/*
 * Stopwatch that sends every call to a DefaultStopwatch built on the same time provider. Its own
 * accumulated and startTime fields are only set to null in reset and play no part in the results.
 */
package app.stopwatch;

import app.time.Clock2;
import app.time.Duration;

import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedStopwatch implements Stopwatch {
    public final Stopwatch delegate;
    public Duration accumulated;
    
    public Long startTime;
    
    public final Clock2 timeProvider;
    
    public SynchronizedStopwatch(Clock2 timeProvider) {
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
        this.delegate = new DefaultStopwatch(this.timeProvider);
    }
    
    @Override
    public final long getElapsed() {
        return this.delegate.getElapsed();
    }
    
    @Override
    public final void reset() {
        this.accumulated = null;
        this.startTime = null;
        // The local fields are cleared before the delegate, whose reset zeroes the actual elapsed
        // total.
        this.delegate.reset();
    }
    
    @Override
    public final void start() {
        this.delegate.start();
    }
    
    @Override
    public final void stop() {
        this.delegate.stop();
    }
}
