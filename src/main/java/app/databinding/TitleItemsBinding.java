/*
 * Concrete binding for a title row: it gathers three views and passes the items LinearLayout at
 * index 2 and the title TextView at index 1 to the base class. It then clears the root's tag, tags
 * the view with itself and calls k last. k sets dirtyFlags to 1, f clears it and i reports whether
 * it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.renrivik.R;

public final class TitleItemsBinding extends LabelledRowBinding {


  public long dirtyFlags = -1L;
  public TitleItemsBinding(View view) {
    this(view, m(view, 3, null, VIEW_ID_MAP));
  }

  private TitleItemsBinding(View view, Object[] bindings) {
    super(null, view, (LinearLayout) bindings[2], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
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
      dirtyFlags = 1;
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
    VIEW_ID_MAP.put(nl.renrivik.R.id.title, 1);
    VIEW_ID_MAP.put(nl.renrivik.R.id.items_container, 2);
  }


}
