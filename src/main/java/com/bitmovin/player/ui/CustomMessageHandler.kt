/*
 * Holds the app's JavaScript interface object and the UI's web view, and turns each sendMessage
 * call into a receiveCustomMessage script that runs in that view.
 */
package com.bitmovin.player.ui

import android.webkit.WebView
import org.json.JSONObject

/**
 * Exchanges messages between the app and the web player UI: the UI calls the methods of
 * [javascriptInterface], and [sendMessage] hands a message to the UI.
 */
class CustomMessageHandler(val javascriptInterface: Any) {
    /** The web view of the UI, set once the handler is attached to a player view. */
    var webView: WebView? = null

    /**
     * Sends the message [name] with [data] to the UI; without a web view the message is dropped.
     */
    fun sendMessage(name: String, data: String?) {
        val view = webView ?: return
        // JSONObject.quote makes each argument a quoted, escaped string literal; a null data is
        // sent as an empty string.
        val script = "receiveCustomMessage(${JSONObject.quote(name)}, ${JSONObject.quote(data.orEmpty())});"
        // post runs the evaluation on the view's UI thread, so sendMessage can be called from any
        // thread.
        view.post { view.evaluateJavascript(script, null) }
    }
}
