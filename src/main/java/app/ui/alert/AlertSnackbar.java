/*
 * Shows one transient alert bar at a time. show dismisses any current alert, picks a host layout
 * around the given view, and fills a new AlertView with message, icon and color. It then wraps
 * that view in this bar and stores the bar as current. The constructor makes the bar's own
 * background transparent and pads it, optionally applies insets, and schedules a main-thread
 * dismiss after the timeout. dismiss cancels that scheduled call and clears current.
 */
package app.ui.alert;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import common.InsetsKt;

import nl.renrivik.R;

public final class AlertSnackbar extends BaseTransientBottomBar {
    /**
     * Static, so a new alert can dismiss the previous one. show sets it and every dismiss clears
     * it.
     */
    public static AlertSnackbar current;
    public final AlertView content;
    public final Handler handler;

    public AlertSnackbar(final ViewGroup viewGroup, final AlertView content, final long duration, final boolean withInsets) {
        super(viewGroup, content, content);
        this.content = content;
        this.handler = new Handler(Looper.getMainLooper());
        // The same timeout feeds both the base bar's duration and the delayed dismiss below.
        this.setDuration((int)duration);
        final View view = this.getView();

        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), android.R.color.transparent));
        final int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.size_12);
        view.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);

        if (withInsets) {
            InsetsKt.applyInsets(view, false, false, false, false, null);
        }
        // -2 is the base bar's indefinite length. With it, no timed dismiss is posted and the
        // alert stays until dismissed.
        if (duration != -2L) {
            handler.postDelayed(this::dismiss, duration);
        }
    }

    /**
     * Shows [text] with [iconResource] on [backgroundColor] at the bottom of the layout around [view], in place of
     * the alert shown before; it goes away after [timeout] milliseconds.
     */
    public static AlertSnackbar show(View view, String text, int backgroundColor, int iconResource, long timeout, boolean withInsets) {
        if (current != null) {
            // Dismissing first also clears current, so only the newest alert is tracked.
            current.dismiss();
        }
        ViewGroup rootView = parentOf(view);
        AlertView content = new AlertView(rootView.getContext());
        content.viewData.message.set(text);
        content.viewData.icon.set(ContextCompat.getDrawable(rootView.getContext(), iconResource));
        content.viewData.backgroundColor.set(backgroundColor);
        AlertSnackbar snackbar = new AlertSnackbar(rootView, content, timeout, withInsets);
        current = snackbar;
        snackbar.show();
        return snackbar;
    }

    /** As above, without moving the alert clear of the system bars. */
    public static AlertSnackbar show(View view, String text, int backgroundColor, int iconResource, long timeout) {
        return show(view, text, backgroundColor, iconResource, timeout, false);
    }

    /**
     * The layout that the alert goes into: the nearest coordinator layout around [view], else the
     * screen's content frame, else the outermost layout.
     */
    private static ViewGroup parentOf(View view) {
        ViewGroup fallback = view instanceof ViewGroup ? (ViewGroup) view : null;
        // Walks up through parents and returns at the first coordinator layout or content frame.
        // Otherwise it keeps the last ViewGroup seen, which ends as the outermost one. It returns
        // null if the view is not a ViewGroup and has no ViewGroup above it.
        for (View current = view; current != null; current = current.getParent() instanceof View ? (View) current.getParent() : null) {
            if (current instanceof androidx.coordinatorlayout.widget.CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof ViewGroup) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
        }
        return fallback;
    }

    @Override
    public final void dismiss() {
        // Removing all pending callbacks stops the timed dismiss from firing after a manual one.
        this.handler.removeCallbacksAndMessages(null);
        // This is cleared even if this bar is not the one stored as current.
        current = null;

        super.dismiss();
    }
}
