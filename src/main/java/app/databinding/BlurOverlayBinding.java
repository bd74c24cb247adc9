/*
 * Holds the views of a blurred overlay item: an overlay view, a BlurView, a root ConstraintLayout,
 * an icon, an image and a badge. The SearchResultDisplayItem is assigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;
import app.search.display.SearchResultDisplayItem;

public abstract class BlurOverlayBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final View overlay;
    public final BlurView blurView;
    public final ImageView icon;
    public final ImageView image;
    public final ConstraintLayout rootLayout;
    public final ImageView badge;
    public SearchResultDisplayItem viewModel;

    /**
     * Arguments arrive as overlay, blurView, root layout, icon, image, badge. Subclasses must pass
     * them in this positional order.
     */
    public BlurOverlayBinding(Object obj, View view, View overlay, BlurView blurView, ConstraintLayout constraintLayout, ImageView imageView, ImageView image, ImageView badge) {
        super(0, view, obj);
        this.overlay = overlay;
        this.blurView = blurView;
        this.rootLayout = constraintLayout;
        this.icon = imageView;
        this.image = image;
        this.badge = badge;
    }
}
