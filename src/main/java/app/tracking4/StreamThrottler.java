/*
 * Passes tagging events to a dispatcher, thinning out stream waypoints per stream id. Each stream
 * has a stopwatch, created on first use. Start, resume and buffering-complete events may start it,
 * pause and buffering stop it, and complete and stop reset it; all non-waypoint events are always
 * dispatched. The first waypoint of a stream only records a mark. A later waypoint is dispatched
 * only when stopwatch time since the last mark reaches the current interval, and dispatching
 * records a new mark.
 */
package app.tracking4;

import java.util.LinkedHashMap;

import app.stopwatch.SynchronizedStopwatch;
import app.time.Clock2;
import app.time.Duration;
import app.util.ChannelKt;

import kotlin.jvm.functions.Function1;
import kotlin.time.DurationUnit;

import nl.telmelia.tag.sdk.model.TagEvent;

public final class StreamThrottler {
    public final Clock2 clock;
    public final ThrottlerConfig config;
    /**
     * Maps stream id to its stopwatch. This class only adds entries and never removes them; reset
     * keeps the entry.
     */
    public final LinkedHashMap states;

    public StreamThrottler(Clock2 timeProvider, ThrottlerConfig config) {
        super();
        this.clock = timeProvider;
        this.config = config;
        this.states = new LinkedHashMap();
    }

    /**
     * Looks up the stopwatch for the event's stream id, creating and storing one the first time
     * that id is seen.
     */
    public final SynchronizedStopwatch stateFor(TagEvent event) {
        String key = event.getPageEvent().getStreamEvent().getStreamContext().getStreamId();
        LinkedHashMap map = states;

        SynchronizedStopwatch state = (SynchronizedStopwatch) map.get(key);

        if(state == null) {
            state = new SynchronizedStopwatch(clock);
            map.put(key, state);
        }
        return state;
    }

    public final void onEvent(TagEvent event, Function1<? super TagEvent, ?> dispatcher) {
        long now;
        long interval;
        switch (event.getEventType()) {
            case STREAM_WAYPOINT: {

                SynchronizedStopwatch state = stateFor(event);

                Duration d1 = state.accumulated;
                // The interval is chosen from the stopwatch reading at the last mark, or the
                // current reading if there is no mark. For example, with firstPeriod 60s, a mark
                // at 45s or exactly 60s uses firstPeriodInterval, and a mark at 90s uses
                // defaultEventInterval.
                long accumulated = d1 != null ? d1.rawValue : state.getElapsed();

                ThrottlerConfig config = this.config;
                long d2 = config.firstPeriod;

                if (Duration.compare(accumulated, d2) <= 0) {
                    interval = config.firstPeriodInterval;
                } else {
                    interval = config.defaultEventInterval;
                }

                SynchronizedStopwatch state2 = stateFor(event);

                // startTime holds the wall-clock millis of the last mark. Here it is only tested
                // for presence, to tell a first waypoint from later ones.
                Duration d5 = null;
                Number d6 = state2.startTime;
                if (d6 != null) {
                    long startTime = d6.longValue();
                    long sinceStart = ChannelKt.toDuration(System.currentTimeMillis() - startTime, DurationUnit.MILLISECONDS);
                    d5 = new Duration(sinceStart);
                }

                // no start time recorded yet: start the stopwatch and take the first mark
                if (d5 == null) {
                    SynchronizedStopwatch state3 = state2;

                    SynchronizedStopwatch state4 = state3;
                    state4.start();

                    now = state4.getElapsed();
                    state4.accumulated = new Duration(now);

                    state4.startTime = System.currentTimeMillis();

                    // The first waypoint is not dispatched.
                    return;
                }

                now = state2.getElapsed();

                Duration accumulated2 = state2.accumulated;
                long accumulatedRaw = accumulated2 != null ? accumulated2.rawValue : 0L;
                // negate the raw duration value, keeping its unit bit
                long negated = (-(accumulatedRaw >> 1) << 1) + ((int) accumulatedRaw & 1);
                // This is time since the last mark: an elapsed reading of 40s with a mark at 25s
                // gives 15s. An interval of 10s then dispatches, and an interval of 20s drops the
                // event. With no mark, the whole elapsed time counts.
                long plus = Duration.plus(now, negated);
                if (Duration.compare(plus, interval) >= 0) {
                    SynchronizedStopwatch state5 = state2;

                    long elapsedNow = state5.getElapsed();
                    // Marking before dispatch makes the next interval count from this waypoint.
                    state5.accumulated = new Duration(elapsedNow);

                    state5.startTime = System.currentTimeMillis();

                    dispatcher.invoke(event);
                }

                break;
            }
            case STREAM_START:
            case STREAM_RESUME:
            case STREAM_BUFFERING_COMPLETE: {

                SynchronizedStopwatch state6 = stateFor(event);
                long elapsed = state6.getElapsed();

                // start() is called only when the stopwatch already shows more than zero elapsed.
                // At zero it is left as it is, and the event is dispatched either way.
                long startIfPositive = ChannelKt.intToDuration(0, DurationUnit.SECONDS);
                if (Duration.compare(elapsed, startIfPositive) > 0) {
                    SynchronizedStopwatch state7 = state6;
                    state7.start();
                }
                dispatcher.invoke(event);
                break;
            }
            case STREAM_PAUSE:
            case STREAM_BUFFERING: {

                stateFor(event).stop();
                dispatcher.invoke(event);
                break;
            }
            case STREAM_COMPLETE:
            case STREAM_STOP: {

                // The stopwatch entry stays in the map after reset, so the same stream id reuses
                // it.
                stateFor(event).reset();
                dispatcher.invoke(event);
                break;
            }
            default: {

                dispatcher.invoke(event);
            }
        }
    }
}
