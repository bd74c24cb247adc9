/*
 * Binds a layout whose root LinearLayout holds one RecyclerView, which goes to RecyclerBinding.
 * Nothing observable is bound: n() always returns false, k() marks bit 4, and f() only clears the
 * flags. As a result, i() reports true from k() until the next f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.R;

public final class RecyclerContainerBinding extends RecyclerBinding {
    /**
     * Only the recycler has an entry, at slot 1. Slot 0 is the root, so two slots are requested.
     */
    public static final SparseIntArray ID_TO_INDEX;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_TO_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.recycler, 1);
    }

    public RecyclerContainerBinding(View view) {
        this(view, ViewDataBinding.m(view, 2, null, ID_TO_INDEX));
    }

    private RecyclerContainerBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
