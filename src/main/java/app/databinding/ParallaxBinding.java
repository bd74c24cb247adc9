/*
 * Abstract binding with final references to a ParallaxImageView, a FrameLayout and a title
 * TextView, assigned once in the constructor, and a mutable parallaxState that callers set. The
 * constructor's parallaxImView parameter is stored in the image field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nl.renrivik.ui.common.image.ParallaxImageView;

import app.popular.PopularDisplayItem;

public abstract class ParallaxBinding extends ViewDataBinding {
    public static final int sDefaultFlags = 0;

    public final ParallaxImageView image;

    public final FrameLayout frame;

    public final TextView title;

    public PopularDisplayItem parallaxState;

    public ParallaxBinding(Object bindingComponent, View root, ParallaxImageView parallaxImView, FrameLayout frame, TextView title) {
        super(1, root, bindingComponent);
        this.image = parallaxImView;
        this.frame = frame;
        this.title = title;
    }
}
