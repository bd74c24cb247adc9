package adapter.delegates;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.b2_2;

public abstract class DelegateViewHolder extends b2_2 {

    /**
     * The holder's item view is the binding's root view.
     */
    public DelegateViewHolder(ViewDataBinding binding) {
        super(binding.l);
        i4.a.b0(binding, "b");
    }

    public abstract void bind(DisplayableItem item);

}
