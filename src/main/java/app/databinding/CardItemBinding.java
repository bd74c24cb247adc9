/*
 * Base binding for a card item layout: it takes the root view and holds a mutable ItemViewModel,
 * which starts null.
 */
package app.databinding;

import android.view.View;

import cydatia.ItemViewModel;

public abstract class CardItemBinding extends androidx.databinding.ViewDataBinding {

  public CardItemBinding(View view, Object obj) {
    super(1, view, obj);
  }


  // Fields
  public ItemViewModel viewModel;

  // Constants
  public static final int LAYOUT_ID;

  static {
    LAYOUT_ID = 0;
  }

}
