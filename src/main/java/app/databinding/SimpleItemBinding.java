/*
 * Base binding for a header item layout: it takes the root view and holds a mutable HeaderItem,
 * which starts null.
 */
package app.databinding;

import android.view.View;

import displayitem2.HeaderItem;

public abstract class SimpleItemBinding extends androidx.databinding.ViewDataBinding {

  public SimpleItemBinding(View view, Object obj) {
    super(0, view, obj);
  }


  // Fields
  public HeaderItem viewModel;

  // Constants
  public static final int LAYOUT_ID;

  static {
    LAYOUT_ID = 0;
  }

}
