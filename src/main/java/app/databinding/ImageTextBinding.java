/*
 * Holds an icon and a text line in a root ConstraintLayout, bound to an ItemViewModel set after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import displayitem.ItemViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageView icon;
    public ItemViewModel viewModel;
    public final ConstraintLayout rootLayout;
    public final TextView text;

    /**
     * Parameters come icon, text, root, which differs from the field declaration order.
     */
    public ImageTextBinding(Object obj, View view, ImageView imageView, TextView textView, ConstraintLayout constraintLayout) {
        super(0, view, obj);
        this.icon = imageView;
        this.text = textView;
        this.rootLayout = constraintLayout;
    }
}
