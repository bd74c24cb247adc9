/*
 * Clears the web screen's loading flag once the web view reports that a page has finished.
 */
package ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import navigation.ActivityCompanion;

import nl.renrivik.ui.web.WebComponentActivity;

public final class WebComponentViewClient extends WebViewClient {

    public final WebComponentActivity activity;

    public WebComponentViewClient(WebComponentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The activity's view model must be a WebComponentViewModel. Each finished page sets
        // loading to false, and nothing here sets it back to true.
        ActivityCompanion companion = WebComponentActivity.Companion;
        ((WebComponentViewModel) activity.getViewModel()).viewData.loading.set(false);
    }
}
