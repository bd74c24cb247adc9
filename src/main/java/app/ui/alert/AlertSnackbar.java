package app.ui.alert;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.b_2;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.common.SharedCompanion;
import app.util.ContentUtilsKt;

import nl.renrivik.R;

import y.k_2;

/**
 * Snackbar that shows an AlertView. It dismisses itself after the given duration unless that
 * duration is indefinite.
 */
public final class AlertSnackbar extends BaseTransientBottomBar {
    public static AlertSnackbar current;
    public final AlertView content;
    public final Handler handler;

    static {
        new SharedCompanion(15, 0);
    }

    public AlertSnackbar(final ViewGroup viewGroup, final AlertView content, final long duration, final boolean withInsets) {
        super(viewGroup, content, content);
        this.content = content;
        this.handler = new Handler(Looper.getMainLooper());
        // Duration is narrowed to int here but stays a long for the delayed post.
        this.setDuration((int)duration);
        final View view = this.getView();

        view.setBackgroundColor(k_2.getColor(this.view.getContext(), android.R.color.transparent));
        final int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.size_12);
        view.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);

        if (withInsets) {
            ContentUtilsKt.applyInsets$default(view, false, false, false, null, 15);
        }
        // -2 is Snackbar's indefinite length; no auto-dismiss is scheduled for it.
        if (duration != -2L) {
            handler.postDelayed(new b_2(this, 23), duration);
        }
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
