package app.jsbridge;

import com.bitmovin.player.ui.CustomMessageHandler;

import app.lambda2.ComputeLambda;

import json.JsonAdapter;
import json.Moshi;

import nl.telmelia.player.library.domain.analytics.model.PageTrackerProvider;
import nl.telmelia.player.library.domain.player.ui.model.UIButtonResponse;

import runtime.KotlinIntrinsics;

/**
 * Connects the web player UI to JsBridge.
 */
public final class JsMessageBridge {
    public final CustomMessageHandler messageHandler;
    
    public final JsonAdapter responseAdapter;
    
    public JsMessageBridge(Moshi moshi, PageTrackerProvider pageTrackerProvider, ComputeLambda streamLinkProvider) {
        KotlinIntrinsics.checkNotNullParameter(moshi, "moshi");
        KotlinIntrinsics.checkNotNullParameter(pageTrackerProvider, "pageTrackerProvider");
        this.responseAdapter = moshi.adapter(UIButtonResponse.class);
        // This constructor passes this to JsBridge before it returns. JsBridge only reads
        // messageHandler and responseAdapter when called, after both are set.
        this.messageHandler = new CustomMessageHandler(new JsBridge(this, streamLinkProvider, pageTrackerProvider));
    }
}
