package analytics;

import android.content.Context;

import app.plugin.PluginContext;
import app.plugin.TagEventListener;

import app.ui.dispatch.LambdaDispatcher;

import events.EventBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import nl.telmelia.tag.sdk.model.TagEvent;

import queue.EventQueue;
import queue.QueueConfig;

import storage.EventStore;

import analytics2.EventBatch;
import analytics2.EventConfig;
import analytics2.PianoAnalytics;
import analytics2.WindowInfo;
import app.scheduling.DeferredAction;
import app.tracking3.TrackingClient;

import tracking.ParamKey;
import tracking.VisitorIdType;

import util.ResultUtils;

/**
 * Forwards tag events into a batching queue and owns the shared PianoAnalytics instance.
 */
public final class TagAnalyticsPlugin implements TagEventListener {
    public final EventQueue eventQueue;
    public final PianoAnalytics pianoAnalytics;
    public final EventTracker tracker;
    public final PluginContext pluginContext;


    public TagAnalyticsPlugin(PluginContext pluginContext) {
        Intrinsics.checkNotNullParameter(pluginContext, "pluginContext");

        this.pluginContext = pluginContext;
        // PianoAnalytics.instance is shared process-wide; the first plugin constructed creates it and later
        // ones reuse it.
        if(PianoAnalytics.instance == null) {
            Context androidContext = pluginContext.androidContext;
            PianoAnalytics.instance = new PianoAnalytics(androidContext);
        }

        this.pianoAnalytics = PianoAnalytics.instance;
        // The tracker, the builder and the plugin all use the same PianoAnalytics instance.
        tracker = new EventTracker(pianoAnalytics, new EventBuilder(pianoAnalytics), new EventStore(), (logging.Clock2) pluginContext.logger);


        // Timeouts fed to QueueConfig: 60 s, 10 s and 60 s, passed in constructor order.
        long sessionTimeout = DurationKt.toDuration(60, DurationUnit.SECONDS);
        long batchTimeout = DurationKt.toDuration(10, DurationUnit.SECONDS);
        long maxDelay = DurationKt.toDuration(60, DurationUnit.SECONDS);

        QueueConfig config = new QueueConfig(sessionTimeout, batchTimeout, maxDelay);
        // The queue reads time from the plugin context's time provider, not the system clock.
        this.eventQueue = new EventQueue(pluginContext.timeProvider, config);
    }


    @Override
    public void start() {
        // Each key is wrapped with ResultUtils.wrap before it goes into the configuration.
        Map<String, Object> config = new HashMap();

        config.put(ParamKey.COLLECT_DOMAIN.stringValue(), ResultUtils.wrap("collect.tagging.example"));
        config.put(ParamKey.SITE.stringValue(), ResultUtils.wrap(pluginContext.brandId));
        config.put(ParamKey.VISITOR_ID_TYPE.stringValue(), ResultUtils.wrap(VisitorIdType.UUID.stringValue()));

        EventConfig controller = new EventConfig(config);

        // The configuration is applied on the analytics work queue's executor.
        EventBatch request = new EventBatch();
        // The request carries a second configuration built from the first.
        request.config = new EventConfig(controller.values);
        TrackingClient workQueue = this.pianoAnalytics.client;
        ((ExecutorService) workQueue.executor).execute(new DeferredAction(workQueue, WindowInfo.SET_CONFIGURATION, request, null, 2));
    }

    @Override
    public void onTagEvent(TagEvent tagEvent) {
        // Each event gets a new dispatcher bound to this plugin; the queue calls it when the event
        // is released.
        final LambdaDispatcher dispatcher = new LambdaDispatcher(this, 13);
        this.eventQueue.enqueue(tagEvent, dispatcher);
    }
}
