package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import countdown.ProgressViewModel;

/**
 * Base for a countdown layout bound to a ProgressViewModel.
 */
public abstract class ProgressBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public ProgressViewModel viewModel;

    public ProgressBinding(View view, Object obj) {
        // Passes 1 as the first argument.
        super(1, view, obj);
    }
}
