/*
 * Builds the pieces JsBridge needs: a Moshi adapter for UIButtonResponse and a
 * CustomMessageHandler wrapping a JsBridge that points back to this object, so the two reference
 * each other.
 */
package app.jsbridge;

import com.bitmovin.player.ui.CustomMessageHandler;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import nl.telmelia.player.library.domain.analytics.model.PageTrackerProvider;
import nl.telmelia.player.library.domain.player.ui.model.UIButtonResponse;

public final class JsMessageBridge {
    public final CustomMessageHandler messageHandler;
    
    public final JsonAdapter<UIButtonResponse> responseAdapter;
    
    public JsMessageBridge(Moshi moshi, PageTrackerProvider pageTrackerProvider, Function0<String> streamLinkProvider) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(pageTrackerProvider, "pageTrackerProvider");
        // Assigned before the handler is built so the JsBridge created on the next line can
        // already rely on it once calls arrive.
        this.responseAdapter = moshi.adapter(UIButtonResponse.class);
        this.messageHandler = new CustomMessageHandler(new JsBridge(this, streamLinkProvider, pageTrackerProvider));
    }
}
