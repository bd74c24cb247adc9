/*
 * Holds the views of a blurred overlay layout, among them a BlurView, together with the
 * FavoritePodcastDisplayItem they present. The constructor only stores its six views, in parameter
 * order, and passes 0, the root view and the binding component to ViewDataBinding. Nothing here
 * reads the model or writes to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.favorites.items.FavoritePodcastDisplayItem;
import eightbitlab.com.blurview.BlurView;

public abstract class BlurOverlayBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    /**
     * Public and not final, and the constructor leaves it null, so it stays null until a caller
     * assigns it.
     */
    public FavoritePodcastDisplayItem blurViewModel;
    public final ImageView backgroundView;

    public final FrameLayout contentContainer;

    public final BlurView blurView;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;
    public BlurOverlayBinding2(Object _bindingComponent, View _root,  ImageView backgroundView,  FrameLayout contentContainer,  BlurView blurView,  ImageView imageView,  TextView titleView,  TextView subtitleView) {
        super(0, _root, _bindingComponent);
        this.backgroundView = backgroundView;
        this.contentContainer = contentContainer;
        this.blurView = blurView;
        this.imageView = imageView;

        this.titleView = titleView;

        this.subtitleView = subtitleView;

    }
}
