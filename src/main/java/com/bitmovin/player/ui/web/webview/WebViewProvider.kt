/*
 * A single-method interface, so a lambda can supply web view creation; a null result means there
 * is no web view.
 */
package com.bitmovin.player.ui.web.webview

import android.content.Context
import android.webkit.WebView

/**
 * Creates the web view of the player UI; null when the device cannot provide one.
 */
fun interface WebViewProvider {
    fun createWebView(context: Context): WebView?
}
