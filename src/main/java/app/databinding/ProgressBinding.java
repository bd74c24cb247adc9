/*
 * Supplies the viewData field that CountdownBinding.f() reads, and a helper that inflates
 * view_auto_next_button into a ProgressBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import playerui.AutoNextButtonData;
import nl.renrivik.R;

/**
 * Base for a countdown layout bound to the auto-next button's data.
 */
public abstract class ProgressBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * While this is null, CountdownBinding.f() shows no text and zero progress.
     */
    public AutoNextButtonData viewData;

    public ProgressBinding(View view, Object obj) {
        super(1, view, obj);
    }

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (ProgressBinding) androidx.databinding.ViewDataBinding.j(inflater, R.layout.view_auto_next_button, parent, attachToParent, null);
    }
}
