/*
 * Holds an empty-state view made of an image and a text line. The EmptyStateDisplayItem that fills
 * them is assigned after construction rather than passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import displayitem2.EmptyStateDisplayItem;

public abstract class ImageTextViewBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageView image;
    public EmptyStateDisplayItem viewModel;
    public final TextView text;

    public ImageTextViewBinding(Object obj, View view, ImageView imageView, TextView textView) {
        super(0, view, obj);
        this.image = imageView;
        this.text = textView;
    }
}
