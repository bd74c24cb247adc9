/*
 * Concrete binding for the recycler screen, and it binds no data. k sets 0x1 and i reports it as
 * pending, f only clears it and writes no view, and n turns down every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.R;

public final class RecyclerScreenBinding extends RecyclerBinding2 {

    public static final SparseIntArray viewIdIndexes;
    static {
        // R.id.backgroundImage goes to slot 1 and R.id.recycler to slot 2. Slot 0 is the root
        // ConstraintLayout, which is passed to the superclass as rootLayout.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.backgroundImage, 1);
        viewIdIndexes.put(R.id.recycler, 2);
    }

    public long dirtyFlags = -1;

    public RecyclerScreenBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 3, null, viewIdIndexes));
    }

    private RecyclerScreenBinding(View view, Object[] bindings) {
        // The argument order follows RecyclerBinding2's constructor: image, list, then root.
        super(null, view, ((ImageView) bindings[1]), ((RecyclerView) bindings[2]), ((ConstraintLayout) bindings[0]));
        this.rootLayout.setTag(null);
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
                return dirtyFlags != 0;
        }
    }
    @Override
    public final void k() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        p();
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
