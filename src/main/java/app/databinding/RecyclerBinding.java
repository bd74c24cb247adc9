/*
 * Abstract binding whose only view reference is a RecyclerView, stored once by the constructor,
 * with no mutable state fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recycler;

    public RecyclerBinding(Object bindingComponent, View root, RecyclerView recycler) {
        super(0, root, bindingComponent);
        this.recycler = recycler;
    }
}
