/*
 * Binds a layout whose root ConstraintLayout holds a background image, a RecyclerView and a
 * Toolbar, and hands those views to ToolbarRecyclerBinding2. Nothing observable is bound. The
 * dirty flags only move between the value k() sets and zero, which f() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.R;

public final class BackgroundRecyclerBinding extends ToolbarRecyclerBinding2 {
    /**
     * Maps view ids to the slots the private constructor reads: 1 is the background image, 2 the
     * recycler and 3 the toolbar. Slot 0, the root, has no entry.
     */
    public static final SparseIntArray ID_TO_INDEX;
    /**
     * Starts with every bit set, but k() at the end of the constructor replaces it with 4.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_TO_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.backgroundImage, 1);
        ID_TO_INDEX.put(R.id.recycler, 2);
        ID_TO_INDEX.put(R.id.toolbar, 3);
    }

    public BackgroundRecyclerBinding(View view) {
        this(view, ViewDataBinding.m(view, 4, null, ID_TO_INDEX));
    }

    private BackgroundRecyclerBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (RecyclerView) bindings[2], (Toolbar) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
