/*
 * Holds a series list item: an ImageView in a root ConstraintLayout, bound to a SeriesItem
 * assigned after construction. Subclasses pass the image first, then the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.serieslist.SeriesItem;

public abstract class ImageListBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageView image;
    public SeriesItem viewModel;
    public final ConstraintLayout rootLayout;

    public ImageListBinding(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout) {
        super(0, view, obj);
        this.image = imageView;
        this.rootLayout = constraintLayout;
    }
}
