/*
 * Abstract binding with final references to a background ImageView, a RecyclerView, a
 * ZappSwipeRefreshLayout and a CoordinatorLayout, set once in the constructor. The
 * coordinatorLayout parameter is stored as rootLayout, whose plain tag SwipeRefreshListBindingImpl
 * clears after mapping its views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.ui.common.list.ZappSwipeRefreshLayout;

public abstract class SwipeRefreshListBinding extends ViewDataBinding {

    public final ImageView backgroundImage;

    public final RecyclerView recycler;

    public final ZappSwipeRefreshLayout refresher;

    public final CoordinatorLayout rootLayout;

    public SwipeRefreshListBinding(Object bindingComponent, View root, ImageView backgroundImage, RecyclerView recycler, ZappSwipeRefreshLayout refresher, CoordinatorLayout coordinatorLayout) {
        super(0, root, bindingComponent);
        this.backgroundImage = backgroundImage;
        this.recycler = recycler;
        this.refresher = refresher;
        this.rootLayout = coordinatorLayout;
    }
}
