/*
 * Holds an image item: an ImageView inside a root ConstraintLayout. Its ImageViewModel is set
 * after construction rather than passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import displayitem.ImageViewModel;

public abstract class ImageContainerBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageView image;
    public ImageViewModel viewModel;
    public final ConstraintLayout rootLayout;

    public ImageContainerBinding(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout) {
        super(0, view, obj);
        this.image = imageView;
        this.rootLayout = constraintLayout;
    }
}
