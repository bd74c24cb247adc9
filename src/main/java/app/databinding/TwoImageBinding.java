package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a thumb image and a track image.
 */
public abstract class TwoImageBinding extends ViewDataBinding {
    public static final int sDefaultFlags = 0;

    public final ImageView thumbImage;

    public final ImageView trackImage;

    public TwoImageBinding(Object bindingComponent, View root, ImageView thumbImage, ImageView trackImage) {
        // No observable fields are watched.
        super(0, root, bindingComponent);
        this.thumbImage = thumbImage;
        this.trackImage = trackImage;
    }
}
