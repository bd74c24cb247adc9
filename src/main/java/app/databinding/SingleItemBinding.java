/*
 * Base binding with no view fields of its own, holding only a CtaItem assigned after construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import displayitem2.CtaItem;

public abstract class SingleItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public CtaItem viewModel;

    public SingleItemBinding(View view, Object obj) {
        super(0, view, obj);
    }
}
