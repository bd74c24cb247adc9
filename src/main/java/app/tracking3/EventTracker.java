/*
 * Builds a fixed setup at construction: an enum-keyed map of handlers per kind of work, and an
 * ordered list of steps. A single-thread executor runs submitted tasks one after another in
 * submission order. The same ConfigurationStep instance is both the second step and the one handed
 * to SendStep, so those two steps share one configuration.
 */
package app.tracking3;

import android.content.Context;
import analytics2.AllowAllPolicy;
import analytics2.ConfigurationStep;
import analytics2.EventFilter;
import analytics2.EventHandler;
import analytics2.SendStep;
import analytics2.WindowInfo;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics work queue: each step of a batch's processing runs, one task at a time, through
 * its steps in order (the privacy policy, the configuration, the sending).
 */
public class EventTracker {
    public final Context context;
    /**
     * One worker thread, so a task never overlaps another and a slow task delays every task queued
     * behind it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** How each kind of work goes through the steps (see analytics2.EventHandler). */
    public final Map<WindowInfo, EventHandler> listeners = new EnumMap<>(WindowInfo.class);
    public final List<EventFilter> handlers = new ArrayList<>();

    public EventTracker(Context context) {
        this.context = context;
        listeners.put(WindowInfo.SET_CONFIGURATION, new EventHandler(0));
        listeners.put(WindowInfo.TRACK_EVENTS, new EventHandler(2));
        ConfigurationStep configuration = new ConfigurationStep();
        handlers.add(new AllowAllPolicy());
        handlers.add(configuration);
        handlers.add(new SendStep(configuration));
    }
}
