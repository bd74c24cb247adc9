/*
 * Exposes two methods that page JavaScript can call through Android's @JavascriptInterface, both
 * relying on the shared JsMessageBridge. One answers asynchronously by sending a setStreamLink
 * message through the bridge's message handler. The other logs a settings-button analytics event
 * and returns a Moshi-serialized UIButtonResponse. Both require a non-null data string but never
 * read it.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent;
import nl.telmelia.player.library.domain.analytics.model.PageTrackerProvider;
import nl.telmelia.player.library.domain.player.ui.model.UIButtonResponse;

public final class JsBridge {
    public final Function0<String> streamLinkProvider;
    
    public final PageTrackerProvider pageTrackerProvider;
    
    public final JsMessageBridge bridge;
    
    /**
     * Returns null because the answer goes out as a separate setStreamLink message; when the
     * provider yields null, "{}" is sent instead of a link.
     */
    @JavascriptInterface
    public final String javascriptReady(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        final String streamLink = this.streamLinkProvider.invoke();
        this.bridge.messageHandler.sendMessage("setStreamLink", streamLink != null ? streamLink : "{}");
        return null;
    }
    
    /**
     * Logs the settings event before replying, then returns UIButtonResponse(true) encoded by the
     * bridge's responseAdapter, so the page receives a JSON string.
     */
    @JavascriptInterface
    public final String toggleSettingsPanel(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.pageTrackerProvider.getPageTracker().logEvent(AnalyticsEvent.ButtonEvent.SettingsEvent.INSTANCE);
        return this.bridge.responseAdapter.toJson(new UIButtonResponse(true));
    }
    
    /**
     * Only stores references, so it is safe to call while JsMessageBridge is still constructing
     * and before its messageHandler is assigned.
     */
    public JsBridge(JsMessageBridge bridge, Function0<String> streamLinkProvider, PageTrackerProvider pageTrackerProvider) {
        this.streamLinkProvider = streamLinkProvider;
        this.pageTrackerProvider = pageTrackerProvider;
        this.bridge = bridge;
    }
}
