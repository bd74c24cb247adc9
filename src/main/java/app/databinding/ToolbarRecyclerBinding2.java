/*
 * Holds a background ImageView, a RecyclerView and a Toolbar for a list screen, with no bound
 * model. BackgroundRecyclerBinding fills it from its layout's slots 1 to 3.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding2 extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ToolbarRecyclerBinding2(Object obj, View view, ImageView imageView, RecyclerView recyclerView, Toolbar toolbar) {
        super(0, view, obj);
        this.backgroundImage = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
