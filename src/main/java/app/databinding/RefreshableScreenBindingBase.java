/*
 * Base binding for a screen with a background image, a CoordinatorLayout root, a RecyclerView and
 * two refresh controls, a ZappSwipeRefreshLayout and a ZappRefresher, all stored once in final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.ui.common.control.ZappRefresher;
import nl.renrivik.ui.common.list.ZappSwipeRefreshLayout;

public abstract class RefreshableScreenBindingBase extends androidx.databinding.ViewDataBinding {


  /**
   * The parameters come in the order image, manual refresher, recycler, swipe refresher, root,
   * which differs from the field order below, so subclasses must pass them in this order.
   */
  public RefreshableScreenBindingBase(Object obj, View view, ImageView imageView, ZappRefresher zappRefresher, RecyclerView recyclerView, ZappSwipeRefreshLayout zappSwipeRefreshLayout, CoordinatorLayout coordinatorLayout) {
    super(0, view, obj);
    this.backgroundImage = imageView;
    this.manualRefresher = zappRefresher;
    this.recycler = recyclerView;
    this.refresher = zappSwipeRefreshLayout;
    this.rootLayout = coordinatorLayout;
  }


  // Fields
  public final ImageView backgroundImage;
  public final ZappRefresher manualRefresher;
  public final RecyclerView recycler;
  public final ZappSwipeRefreshLayout refresher;
  public final CoordinatorLayout rootLayout;

}
