/*
 * Key listener for the web view that turns a released back key into a step back through the page
 * history.
 */
package ui.web;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import navigation.ActivityCompanion;

import nl.renrivik.ui.web.WebComponentActivity;

public final class WebViewBackKeyListener implements View.OnKeyListener {
    public final WebView webView;

    public WebViewBackKeyListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ActivityCompanion companion = WebComponentActivity.Companion;
        WebView webview = this.webView;
        // Back key released: navigate back inside the web view when possible
        if (keyCode == 4 && keyEvent.getAction() == 1 && webview.canGoBack()) {
            webview.goBack();
            // Consuming the event stops the back press from reaching other handlers. With no
            // history, or on key down, returning false leaves the default handling in place.
            return true;
        }
        return false;
    }
}
