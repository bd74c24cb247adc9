package app.databinding;

import android.view.View;

import androidx.databinding.t_2;

import content.CtaItem;

/**
 * Base with no views of its own, only a CtaItem variable.
 */
public abstract class SingleItemBinding extends t_2 {
    public static final int NONE = 0;
    public CtaItem viewModel;

    public SingleItemBinding(View view, Object obj) {
        super(0, view, obj);
    }
}
