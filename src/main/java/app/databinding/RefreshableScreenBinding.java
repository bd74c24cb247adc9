/*
 * Concrete binding for the refreshable screen: it gathers the layout's views, passes five of them
 * to the base class by index, clears the root RelativeLayout's tag, tags the view with itself,
 * then calls k. dirtyFlags is the only state; k sets it to 4, f clears it, and i reports whether
 * any bit remains.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.R;
import nl.renrivik.ui.common.control.ZappRefresher;
import nl.renrivik.ui.common.list.ZappSwipeRefreshLayout;

public final class RefreshableScreenBinding extends RefreshableScreenBindingBase {


  public long dirtyFlags = -1L;
  public RefreshableScreenBinding(View view) {
    this(view, m(view, 6, null, VIEW_ID_MAP));
  }

  private RefreshableScreenBinding(View view, Object[] bindings) {
    // Each cast follows VIEW_ID_MAP: backgroundImage is 1, rootLayout 2, refresher 3, recycler 4
    // and manual_refresher 5, which lands in manualRefresher; index 0 is the root.
    super(null, view, (ImageView) bindings[1], (ZappRefresher) bindings[5], (RecyclerView) bindings[4], (ZappSwipeRefreshLayout) bindings[3], (CoordinatorLayout) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    k();
  }




  @Override
  public final void f() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }



  @Override
  public final void k() {
    synchronized (this) {
      dirtyFlags = 4;
    }
    p();
  }

  @Override
  public final boolean i() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }



  @Override
  public final boolean n(int n, int v, Object object) {
    return false;
  }


  // Constants
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();


  static {
    VIEW_ID_MAP.put(nl.renrivik.R.id.backgroundImage, 1);
    VIEW_ID_MAP.put(nl.renrivik.R.id.rootLayout, 2);
    VIEW_ID_MAP.put(nl.renrivik.R.id.refresher, 3);
    VIEW_ID_MAP.put(nl.renrivik.R.id.recycler, 4);
    VIEW_ID_MAP.put(nl.renrivik.R.id.manual_refresher, 5);
  }


}
