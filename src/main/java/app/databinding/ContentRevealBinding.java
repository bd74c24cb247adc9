/*
 * Concrete binding for the reveal layout: it collects the layout's views into an array, passes
 * them to the base class by index, tags the view with itself, then calls k. Its only state is
 * dirtyFlags, which k sets, f clears and i reads, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.renrivik.R;

public final class ContentRevealBinding extends RevealedContentBindingBase {


  /**
   * Starts at -1, with every bit set, so the binding counts as dirty even before k runs.
   */
  public long dirtyFlags = -1L;
  public ContentRevealBinding(View view) {
    this(view, m(view, 8, null, VIEW_ID_MAP));
  }

  private ContentRevealBinding(View view, Object[] bindings) {
    // Arguments are taken by index from bindings, not in order; each index must match VIEW_ID_MAP,
    // for example border is 7 and becomes buttonIcon.
    super(null, view, (ImageView) bindings[7], (FrameLayout) bindings[0], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[2], (View) bindings[4], (TextView) bindings[6], (TextView) bindings[5]);
    // contentDefault is the view at index 0, the only index not listed in VIEW_ID_MAP.
    contentDefault.setTag(null);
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
    // No variable change is handled here, so every call reports false.
    return false;
  }


  // Constants
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();


  static {
    VIEW_ID_MAP.put(nl.renrivik.R.id.content_default, 1);
    VIEW_ID_MAP.put(nl.renrivik.R.id.default_text, 2);
    VIEW_ID_MAP.put(nl.renrivik.R.id.content_revealed, 3);
    VIEW_ID_MAP.put(nl.renrivik.R.id.revealed_background, 4);
    VIEW_ID_MAP.put(nl.renrivik.R.id.revealed_text, 5);
    VIEW_ID_MAP.put(nl.renrivik.R.id.revealed_percentage, 6);
    VIEW_ID_MAP.put(nl.renrivik.R.id.border, 7);
  }


}
