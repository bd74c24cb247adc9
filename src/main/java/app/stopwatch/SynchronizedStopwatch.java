package app.stopwatch;

import clock.Clock2;

import duration.Duration;

import runtime.KotlinIntrinsics;

/**
 * Forwards start, stop, reset and getElapsed to a DefaultStopwatch built on the same clock.
 */
public final class SynchronizedStopwatch implements Stopwatch {
    public final Stopwatch delegate;
    public Duration accumulated;
    
    public Long startTime;
    
    public final Clock2 timeProvider;
    
    public SynchronizedStopwatch(Clock2 timeProvider) {
        KotlinIntrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
        this.delegate = new DefaultStopwatch(this.timeProvider);
    }
    
    @Override
    public final long getElapsed() {
        return this.delegate.getElapsed();
    }
    
    @Override
    public final void reset() {
        // reset clears this object's own fields as well as the delegate's.
        this.accumulated = null;
        this.startTime = null;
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
