/*
 * Routes two web view requests back to the web activity. Permission prompts are answered on the UI
 * thread by ContentRunnable. File uploads go to the activity's chooser dialog, and
 * FileChooserResultHandler passes the dialog's result to the stored callback.
 */
package ui.web;

import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import navigation.ActivityCompanion;

import app.databinding.WebPageBinding;


import app.ui.alert.AlertSnackbar;

import appcommon.LocaleUtils;


import androidx.core.content.ContextCompat;

import nl.renrivik.R;
import nl.renrivik.ui.web.WebComponentActivity;

public final class WebComponentChromeClient extends WebChromeClient {

    public final WebComponentActivity activity;

    public WebComponentChromeClient(WebComponentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPermissionRequest(final PermissionRequest request) {
        // Variant 0 makes the runnable check the origin host and then grant or deny the request.
        final Runnable runnable = new ContentRunnable(request, 0);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        final WebComponentActivity context = activity;
        try {
            // Stored before the dialog opens, because the picker's result handler reads it from
            // the activity.
            context.filePathCallback = filePathCallback;
            WebComponentActivity.showChooserDialog(context);
        } catch (final Exception e) {
            ActivityCompanion companion = WebComponentActivity.Companion;
            WebView binding = ((WebPageBinding) context.getBinding()).webView;
            String message = LocaleUtils.getAppPreferences().getString(R.string.error_general);
            // Any failure to open the chooser shows a generic error snackbar in orange with a
            // warning icon for 4000 ms, then logs the stack trace.
            AlertSnackbar.show(binding, message, ContextCompat.getColor(context, R.color.orange), R.drawable.ic_warning, 4000L, true);
            e.printStackTrace();
        }
        // True is returned on both paths, which tells the web view that the app has taken the
        // request.
        return true;
    }
}
