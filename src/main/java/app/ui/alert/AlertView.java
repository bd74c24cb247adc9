/*
 * Alert content view whose views come from the alert layout bound to a fresh view model. The
 * snackbar fills that model's observable message, icon and color. The animation callbacks are
 * empty, so this content runs no animation of its own when the bar appears or leaves.
 */
package app.ui.alert;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.ContentViewCallback;

import nl.renrivik.R;

import app.databinding.CardImageBinding;

public final class AlertView extends LinearLayout implements ContentViewCallback {
    public final ItemViewModelBase viewData;

    public AlertView(final Context context) {
        super(context, null);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final CardImageBinding inflate = (CardImageBinding)ViewDataBinding.j(inflater, R.layout.view_alert, this, true, null);

        this.viewData = new ItemViewModelBase();
        // bind the view data, mark it dirty and schedule a rebind
        final CardImageBinding binding = inflate;
        binding.viewModel = this.viewData;
        // The dirty flags are changed under the binding's monitor, so no other update to them can
        // interleave with this one.
        synchronized (binding) {
            binding.mDirtyFlags |= 8L;
        }
        binding.notifyPropertyChanged(3);
        binding.p();
    }

    @Override
    public void animateContentIn(final int n, final int n2) {
    }

    @Override
    public void animateContentOut(final int n, final int n2) {
    }

    public final int getAlertBackgroundColor() {
        return this.viewData.backgroundColor.i;
    }

    public final String getMessage() {
        return (String)this.viewData.message.i;
    }

}
