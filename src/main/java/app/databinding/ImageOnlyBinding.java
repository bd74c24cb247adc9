/*
 * Base binding that holds a single ImageView, with no bound variable, and offers a static inflate
 * over R.layout.view_highlight_button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import nl.renrivik.R;

public abstract class ImageOnlyBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public final ImageView imageView;
    public ImageOnlyBinding(Object _bindingComponent, View _root,  ImageView imageView) {
        super(0, _root, _bindingComponent);
        this.imageView = imageView;
    }

    /**
     * The result is cast to ImageOnlyBinding, so the layout has to yield this type or a subclass,
     * or the cast throws ClassCastException.
     */
    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (ImageOnlyBinding) androidx.databinding.ViewDataBinding.j(inflater, R.layout.view_highlight_button, parent, attachToParent, null);
    }
}
