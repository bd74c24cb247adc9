package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Base binding that holds a single image view and has no variables.
 */
public abstract class ImageOnlyBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public final ImageView imageView;
    public ImageOnlyBinding(Object _bindingComponent, View _root,  ImageView imageView) {
        super(0, _root, _bindingComponent);
        this.imageView = imageView;
    }
}
