/*
 * Holds a parallax image, a content frame and two texts for a header, with the
 * FavoriteVideoDisplayItem they show. The constructor stores the four views by position and passes
 * 1, the root view and the binding component to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.favorites.items.FavoriteVideoDisplayItem;
import nl.renrivik.ui.common.image.ParallaxImageView;

public abstract class ParallaxHeaderBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    /**
     * The constructor leaves this null.
     */
    public FavoriteVideoDisplayItem parallaxViewModel;
    public final ParallaxImageView parallaxImage;

    public final FrameLayout contentFrame;

    public final TextView titleView;

    public final TextView subtitleView;
    public ParallaxHeaderBinding(Object _bindingComponent, View _root,  ParallaxImageView parallaxImage,  FrameLayout contentFrame,  TextView titleView,  TextView subtitleView) {
        super(1, _root, _bindingComponent);
        this.parallaxImage = parallaxImage;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
