/*
 * Holds the views of a progress item: an item LinearLayout, an image, a RelativeLayout container,
 * a ContentProgressBar and a message TextView, all passed in by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nl.renrivik.ui.common.info.ContentProgressBar;

public abstract class ContentProgressBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageView image;
    public final LinearLayout itemLayout;
    public final RelativeLayout container;
    public final ContentProgressBar progressBar;
    public final TextView message;

    /**
     * The item layout comes first and the image second, the reverse of the field order. Subclasses
     * must pass the views in this parameter order.
     */
    public ContentProgressBinding(Object obj, View view, LinearLayout linearLayout, ImageView imageView, RelativeLayout relativeLayout, ContentProgressBar contentProgressBar, TextView textView) {
        super(0, view, obj);
        this.itemLayout = linearLayout;
        this.image = imageView;
        this.container = relativeLayout;
        this.progressBar = contentProgressBar;
        this.message = textView;
    }
}
