/*
 * Holds only a CardViewModel and no views. Its constructor takes the root before the binding
 * component, the reverse of the other bindings here.
 */
package app.databinding;

import android.view.View;

import app.watch.items.CardViewModel;

public abstract class StateHolderBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public CardViewModel cardViewModel;
    public StateHolderBinding(View _root, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
    }
}
