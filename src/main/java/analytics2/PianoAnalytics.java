/*
 * Wraps a tracking client and hands lists of events to it as batches. The constructor builds the
 * client from the application context. trackEvents copies a non-empty list into a fresh EventBatch
 * and queues a deferred action on the client's executor. That action carries the batch and the
 * TRACK_EVENTS window, so the method returns once the work is queued rather than when it finishes.
 */
package analytics2;

import android.content.Context;

import app.tracking3.TrackingClient;
import app.scheduling.DeferredAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

public final class PianoAnalytics {
    public static final Logger LOGGER = Logger.getLogger("PIANO-ANALYTICS");
    public static PianoAnalytics instance = null;
    public final TrackingClient client;

    /**
     * The client gets the application context, not the one passed in, so it does not keep a
     * shorter-lived context such as an activity alive.
     */
    public PianoAnalytics(Context context) {
        HashMap hashMap = new HashMap();
        Boolean bool = Boolean.TRUE;
        hashMap.put(ConsentLevel.OPTIN.stringValue(), bool);
        Boolean bool2 = Boolean.FALSE;
        hashMap.put(ConsentLevel.OPTOUT.stringValue(), bool2);
        hashMap.put(ConsentLevel.NO_CONSENT.stringValue(), bool2);
        hashMap.put(ConsentLevel.NO_STORAGE.stringValue(), bool2);
        hashMap.put(ConsentLevel.EXEMPT.stringValue(), bool2);
        hashMap.put(ConsentLevel.ALL.stringValue(), bool2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(ConsentLevel.OPTIN.stringValue(), null);
        hashMap2.put(ConsentLevel.OPTOUT.stringValue(), "opt-out");
        hashMap2.put(ConsentLevel.NO_CONSENT.stringValue(), "no-consent");
        hashMap2.put(ConsentLevel.NO_STORAGE.stringValue(), "no-storage");
        hashMap2.put(ConsentLevel.EXEMPT.stringValue(), "exempt");
        hashMap2.put(ConsentLevel.ALL.stringValue(), null);
        this.client = new TrackingClient(context.getApplicationContext());
    }

    public final void trackEvents(List list) {
        // A null or empty list returns at once, so no batch is built and nothing is queued.
        if (!Boolean.valueOf(list == null || list.isEmpty()).booleanValue()) {
            EventBatch eventBatch = new EventBatch();
            // Copying means later changes to the caller's list do not alter the queued batch.
            eventBatch.events = new ArrayList(list);
            WindowInfo windowInfo = WindowInfo.TRACK_EVENTS;
            TrackingClient client = this.client;
            // hand the batch to the client's executor for processing
            ((ExecutorService) client.executor).execute(new DeferredAction(client, windowInfo, eventBatch, null, 2));
        }
    }
}
