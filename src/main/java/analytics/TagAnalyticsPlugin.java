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

import task.QueueTask;

import time.Durations;

import tracking.ConfigRequest;
import tracking.Controller;
import tracking.Media;
import tracking.ParamKey;
import tracking.QueueAction;
import tracking.VisitorIdType;

import util.ResultUtils;

import work.WorkQueue;

/**
 * Forwards tag events into a batching queue and owns the shared Media analytics instance.
 */
public final class TagAnalyticsPlugin implements TagEventListener {
    public final EventQueue eventQueue;
    public final Media pianoAnalytics;
    public final EventTracker tracker;
    public final PluginContext pluginContext;


    public TagAnalyticsPlugin(PluginContext pluginContext) {
        Intrinsics.checkNotNullParameter(pluginContext, "pluginContext");

        this.pluginContext = pluginContext;
        // Media.instance is shared process-wide; the first plugin constructed creates it and later
        // ones reuse it.
        if(Media.instance == null) {
            Context androidContext = pluginContext.androidContext;
            Media.instance = new Media(androidContext);
        }

        this.pianoAnalytics = (Media) Media.instance;
        // The tracker, the builder and the plugin all use the same Media instance.
        tracker = new EventTracker(pianoAnalytics, new EventBuilder(pianoAnalytics), new EventStore(), pluginContext.logger);


        int timeout = Durations.defaultValue;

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
        // Each key is wrapped with ResultUtils.wrap before it goes into the Controller.
        Map<String, Object> config = new HashMap();

        config.put(ParamKey.COLLECT_DOMAIN.stringValue(), ResultUtils.wrap("collect.tagging.example"));
        config.put(ParamKey.SITE.stringValue(), ResultUtils.wrap(pluginContext.brandId));
        config.put(ParamKey.VISITOR_ID_TYPE.stringValue(), ResultUtils.wrap(VisitorIdType.UUID.stringValue()));

        Controller controller = new Controller(config);

        // The configuration is applied on the analytics work queue's executor.
        ConfigRequest request = new ConfigRequest();
        // The request carries a second Controller built from the first.
        request.configuration = new Controller(controller);
        WorkQueue workQueue = this.pianoAnalytics.workQueue;
        ((ExecutorService) workQueue.executor).execute(new QueueTask(workQueue, QueueAction.SET_CONFIG, request, null, 2));
    }

    @Override
    public void onTagEvent(TagEvent tagEvent) {
        // Each event gets a new dispatcher bound to this plugin; the queue calls it when the event
        // is released.
        final LambdaDispatcher dispatcher = new LambdaDispatcher(this, 13);
        this.eventQueue.enqueue(tagEvent, dispatcher);
    }
}
