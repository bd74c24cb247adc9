/*
 * Holds a Toolbar and a WebView with the WebComponentViewData behind them. The constructor stores
 * both views and leaves the model null until a caller assigns it.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import ui.web.WebComponentViewData;

public abstract class WebPageBinding extends androidx.databinding.ViewDataBinding {

    public WebComponentViewData webViewModel;
    public final Toolbar toolbar;

    public final WebView webView;
    public WebPageBinding(Object _bindingComponent, View _root,  Toolbar toolbar,  WebView webView) {
        super(1, _root, _bindingComponent);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
