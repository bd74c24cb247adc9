/*
 * Base binding with no view fields of its own, holding only an ItemViewModelBase assigned after
 * construction. It passes 3 rather than 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.alert.ItemViewModelBase;

public abstract class SingleViewBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public ItemViewModelBase viewModel;

    public SingleViewBinding(View view, Object obj) {
        super(3, view, obj);
    }
}
