/*
 * Abstract binding holding a thumb ImageView and a track ImageView, each set once in the
 * constructor. A static inflate builds an instance from the view_switch layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import nl.renrivik.R;

public abstract class TwoImageBinding extends ViewDataBinding {
    public static final int sDefaultFlags = 0;

    public final ImageView thumbImage;

    public final ImageView trackImage;

    public TwoImageBinding(Object bindingComponent, View root, ImageView thumbImage, ImageView trackImage) {
        super(0, root, bindingComponent);
        this.thumbImage = thumbImage;
        this.trackImage = trackImage;
    }

    public static TwoImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The helper's result for view_switch is cast, so it must be a TwoImageBinding, or a
        // ClassCastException is thrown.
        return (TwoImageBinding) androidx.databinding.ViewDataBinding.j(inflater, R.layout.view_switch, parent, attachToParent, null);
    }
}
