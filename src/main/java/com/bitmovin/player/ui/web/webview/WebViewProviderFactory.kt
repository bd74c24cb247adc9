/*
 * Builds the default provider, which constructs a WebView and turns a RuntimeException from that
 * constructor into a logged warning and a null result.
 */
package com.bitmovin.player.ui.web.webview

import android.util.Log
import android.webkit.WebView

object WebViewProviderFactory {
    private const val TAG = "WebViewProvider"

    /**
     * A provider that creates a plain web view. Creating one fails when the system web view is
     * missing or being updated; the UI then runs without it.
     */
    @JvmStatic
    fun create(): WebViewProvider = WebViewProvider { context ->
        try {
            // Only RuntimeException is caught; any other throwable from the constructor still
            // reaches the caller.
            WebView(context)
        } catch (e: RuntimeException) {
            Log.w(TAG, "No web view available for the player UI", e)
            null
        }
    }
}
