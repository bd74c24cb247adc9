/*
 * Concrete binding that maps its root into a four-slot view array, registers itself on the root
 * and tracks a pending rebind in dirtyFlags. invalidateAll sets the flag to 4 and requests a
 * rebind. executeBindings clears the flag without setting any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.R;
import nl.renrivik.ui.common.list.ZappSwipeRefreshLayout;

public final class SwipeRefreshBindingImpl extends SwipeRefreshBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Each id maps to its slot in the mapped array. Slot 0 is absent from this map, and the
        // constructor casts it to the root CoordinatorLayout.
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.refresher, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }

    public SwipeRefreshBindingImpl(View root) {
        this(root, mapBindings(root, 4, null, sViewsWithIds));
    }

    private SwipeRefreshBindingImpl(View root, Object[] objects) {
        // Refresher is read from slot 2 and recycler from slot 3, as the map above says, even
        // though the parameter list puts recycler first.
        super(null, root, (ImageView) objects[1], (RecyclerView) objects[3], (ZappSwipeRefreshLayout) objects[2], (CoordinatorLayout) objects[0]);


        this.coordinator.setTag(null);

        root.setTag(R.id.dataBinding, this);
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
