/*
 * Abstract binding with final references to an ImageView and a ConstraintLayout container, set
 * once in the constructor, and a mutable loadState field that callers assign. sDefaultFlags is a
 * public constant of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ld.LoadState;

public abstract class ImageConstraintBinding extends ViewDataBinding {
    public static final int sDefaultFlags = 0;

    public LoadState loadState;

    public final ImageView image;

    public final ConstraintLayout container;

    public ImageConstraintBinding(Object bindingComponent, View root, ImageView image, ConstraintLayout container) {
        super(0, root, bindingComponent);
        this.image = image;
        this.container = container;
    }
}
