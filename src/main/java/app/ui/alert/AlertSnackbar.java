package app.ui.alert;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.b_2;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import common.InsetsKt;

import nl.renrivik.R;

/**
 * Snackbar that shows an AlertView. It dismisses itself after the given duration unless that
 * duration is indefinite.
 */
public final class AlertSnackbar extends BaseTransientBottomBar {
    public static AlertSnackbar current;
    public final AlertView content;
    public final Handler handler;

    public AlertSnackbar(final ViewGroup viewGroup, final AlertView content, final long duration, final boolean withInsets) {
        super(viewGroup, content, content);
        this.content = content;
        this.handler = new Handler(Looper.getMainLooper());
        // Duration is narrowed to int here but stays a long for the delayed post.
        this.setDuration((int)duration);
        final View view = this.getView();

        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), android.R.color.transparent));
        final int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.size_12);
        view.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);

        if (withInsets) {
            InsetsKt.applyInsets(view, false, false, false, false, null);
        }
        // -2 is Snackbar's indefinite length; no auto-dismiss is scheduled for it.
        if (duration != -2L) {
            handler.postDelayed(new b_2(this, 23), duration);
        }
    }

    /**
     * Shows [text] with [iconResource] on [backgroundColor] at the bottom of [rootView], in place of
     * the alert shown before; it goes away after [timeout] milliseconds.
     */
    public static AlertSnackbar show(ViewGroup rootView, String text, int backgroundColor, int iconResource, long timeout, boolean withInsets) {
        if (current != null) {
            current.dismiss();
        }
        AlertView content = new AlertView(rootView.getContext());
        content.viewData.message.set(text);
        content.viewData.icon.set(iconResource);
        content.viewData.backgroundColor.set(backgroundColor);
        AlertSnackbar snackbar = new AlertSnackbar(rootView, content, timeout, withInsets);
        current = snackbar;
        snackbar.show();
        return snackbar;
    }

    @Override
    public final void dismiss() {
        // Drops the pending auto-dismiss so it cannot fire after a manual dismiss.
        this.handler.removeCallbacksAndMessages(null);
        // Clears the shared reference so no caller holds a dismissed bar.
        current = null;

        super.dismiss();
    }
}
