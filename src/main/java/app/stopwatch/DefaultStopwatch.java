/*
 * Stopwatch driven by a two-value state: accumulated holds milliseconds from finished runs, and
 * startTime marks when the current run began. start and stop only act when the state changes, and
 * stop folds the current run into accumulated. getElapsed adds the live run to that total while
 * running, and reset clears everything back to STOPPED. Time is read from
 * System.currentTimeMillis.
 */
package app.stopwatch;

import app.time.Clock2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class DefaultStopwatch implements Stopwatch {
    /**
     * Total milliseconds from completed runs; it grows on every stop.
     */
    public long accumulated;
    public StopwatchState state;
    /**
     * Null until the first start and after reset; a null start counts as zero for the current run.
     */
    public Long startTime;
    
    public final Clock2 timeProvider;
    
    public DefaultStopwatch(Clock2 timeProvider) {
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
        this.state = StopwatchState.STOPPED;
    }
    
    @Override
    public final long getElapsed() {
        long elapsed;
        switch (state) {
            case RUNNING: {
                final long previous = this.accumulated;
                final Number started = this.startTime;
                long sessionTime;
                if (started != null) {
                    final long startMillis = started.longValue();
                    this.timeProvider.getClass();
                    sessionTime = System.currentTimeMillis() - startMillis;
                } else {
                    sessionTime = 0L;
                }
                elapsed = previous + sessionTime;
                break;
            }
            case STOPPED:
                elapsed = this.accumulated;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return DurationKt.toDuration(elapsed, DurationUnit.MILLISECONDS);
    }
    
    @Override
    public final void reset() {
        this.state = StopwatchState.STOPPED;
        this.startTime = null;
        this.accumulated = 0L;
    }
    
    @Override
    public final void start() {
        if (this.state == StopwatchState.STOPPED) {
            this.state = StopwatchState.RUNNING;
            this.timeProvider.getClass();
            this.startTime = System.currentTimeMillis();
        }
    }
    
    @Override
    public final void stop() {
        if (this.state == StopwatchState.RUNNING) {
            this.state = StopwatchState.STOPPED;
            final long previous = this.accumulated;
            final Number started = this.startTime;
            long sessionTime = 0L;
            if (started != null) {
                final long startMillis = started.longValue();
                this.timeProvider.getClass();
                sessionTime = System.currentTimeMillis() - startMillis;
            }
            this.accumulated = previous + sessionTime;
        }
    }
}
