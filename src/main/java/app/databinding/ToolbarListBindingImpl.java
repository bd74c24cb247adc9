/*
 * Concrete binding that maps its root into a four-slot array, hands slots 1 to 3 to the base class
 * and tracks a pending rebind in dirtyFlags. The root ConstraintLayout is not kept in a field: it
 * is read from slot 0 only to clear its plain tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.R;

public final class ToolbarListBindingImpl extends ToolbarListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public ToolbarListBindingImpl(View root) {
        this(root, mapBindings(root, 4, null, sViewsWithIds));
    }

    private ToolbarListBindingImpl(View root, Object[] objects) {
        // Four slots: the root plus three views with ids.
        // The casts must match the layout's view types.
        super(null, root, (ImageView) objects[1], (RecyclerView) objects[2], (Toolbar) objects[3]);


        ((ConstraintLayout) objects[0]).setTag(null);

        // This keyed tag is separate from the plain tag cleared above, so getTag(R.id.dataBinding)
        // on the root returns this binding.
        root.setTag(R.id.dataBinding, this);
        // It runs last so that the flag is set and a rebind requested only after every field is
        // assigned.
        this.invalidateAll();

    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            return flags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
