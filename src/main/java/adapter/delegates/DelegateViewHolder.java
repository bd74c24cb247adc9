/*
 * Base RecyclerView holder for data-binding layouts: the binding's root becomes the item view, and
 * subclasses render items in bind.
 */
package adapter.delegates;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DelegateViewHolder extends RecyclerView.ViewHolder {

    public DelegateViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "b");
    }

    public abstract void bind(DisplayableItem item);

}
