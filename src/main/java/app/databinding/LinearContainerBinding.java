/*
 * Base binding holding one LinearLayout, container, set once in the constructor; inflate creates
 * it from R.layout.view_refresher.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import nl.renrivik.R;

public abstract class LinearContainerBinding extends androidx.databinding.ViewDataBinding {


  public LinearContainerBinding(Object obj, View view, LinearLayout linearLayout) {
    super(0, view, obj);
    this.container = linearLayout;
  }


  // Fields
  public final LinearLayout container;

  // Constants
  public static final int LAYOUT_ID;

  static {
    LAYOUT_ID = 0;
  }

    /**
     * Passes the layout, parent and attachToParent to j and casts the result, so a result of
     * another binding type throws ClassCastException.
     */
    public static LinearContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (LinearContainerBinding) androidx.databinding.ViewDataBinding.j(inflater, R.layout.view_refresher, parent, attachToParent, null);
    }
}
