/*
 * Abstract binding holding a background ImageView, a RecyclerView and a Toolbar as final fields,
 * each set once by the constructor. ToolbarRecyclerBindingImpl passes them from slots 1, 2 and 3
 * of its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public final ImageView backgroundImage;

    public final RecyclerView recycler;

    public final Toolbar toolbar;

    public ToolbarRecyclerBinding(Object bindingComponent, View root, ImageView backgroundImage, RecyclerView recycler, Toolbar toolbar) {
        super(0, root, bindingComponent);
        this.backgroundImage = backgroundImage;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }
}
