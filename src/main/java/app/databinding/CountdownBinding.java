/*
 * Binds a countdown layout to the AutoNextButtonData in viewData, showing its observable progress
 * on a ProgressBar and as a seconds-left label. k() marks bit 4, and n() marks bit 1 when slot 0
 * reports field 0. f() copies and clears the flags under the lock, then updates only the views
 * that the set bits cover.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import nl.renrivik.R;
import playerui.AutoNextButtonData;
import app.binding.DbUtil;

public final class CountdownBinding extends ProgressBinding {
    public long dirtyFlags = -1;
    public final ProgressBar progressBar;
    public final AppCompatTextView countdownText;

    public CountdownBinding(View view) {
        // Passes 3 and no id map to m(). The constructor reads slot 0 as the root, 1 as the
        // ProgressBar and 2 as the countdown text.
        this(view, ViewDataBinding.m(view, 3, null, null));
    }

    private CountdownBinding(View view, Object[] bindings) {
        super(view, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ProgressBar progressBar = (ProgressBar) bindings[1];
        this.progressBar = progressBar;
        progressBar.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[2];
        this.countdownText = appCompatTextView;
        appCompatTextView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long flags;
        String str;
        ObservableInt progress;
        int progressValue;
        int max;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flags were copied and zeroed under the lock, so a bit that n() sets while the views
        // update stays set for the next f() instead of being lost.
        AutoNextButtonData progressViewModel = this.viewData;
        long progressFlags = 7 & flags;
        if (progressFlags != 0) {
            if (progressViewModel != null) {
                progress = progressViewModel.progress;
            } else {
                progress = null;
            }
            // Passes slot 0 and the current observable, or null, to r(). Slot 0 is the only
            // localFieldId that n() accepts.
            r(0, progress);
            if (progress != null) {
                progressValue = progress.i;
            } else {
                progressValue = 0;
            }
            if (progressViewModel != null) {
                // Whole seconds left on a 10000 scale, plus one. Progress 2500 gives 7500 / 1000 =
                // 7, plus 1, so "8...". Progress 0 gives "11...".
                str = ((10000 - progressValue) / 1000) + 1 + "...";
            } else {
                str = null;
            }
            // The maximum is 10000 only when bit 2 or 4 is set and a view model exists. A change
            // that sets only bit 1 leaves the maximum untouched.
            if ((flags & 6) == 0 || progressViewModel == null) {
                max = 0;
            } else {
                max = 10000;
            }
        } else {
            str = null;
            progressValue = 0;
            max = 0;
        }
        if ((flags & 6) != 0) {
            this.progressBar.setMax(max);
        }
        if (progressFlags != 0) {
            this.progressBar.setProgress(progressValue);
            DbUtil.setText(this.countdownText, str);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        ObservableInt observable = (ObservableInt) obj;
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
