/*
 * Groups the views of a chip list layout with the ChipViewModel that feeds them. The constructor
 * stores the five views by position and passes 1, the root view and the binding component to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import displayitem.ChipViewModel;

public abstract class ChipListBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    /**
     * The constructor does not set this, so it is null until a caller assigns it.
     */
    public ChipViewModel chipViewModel;
    public final ImageView iconView;

    public final FrameLayout contentFrame;

    public final LinearLayout chipContainer;

    public final TextView labelView;

    public final TextView valueView;
    public ChipListBinding(Object _bindingComponent, View _root,  ImageView iconView,  FrameLayout contentFrame,  LinearLayout chipContainer,  TextView labelView,  TextView valueView) {
        super(1, _root, _bindingComponent);
        this.iconView = iconView;
        this.contentFrame = contentFrame;
        this.chipContainer = chipContainer;
        this.labelView = labelView;
        this.valueView = valueView;
    }
}
