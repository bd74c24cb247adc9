/*
 * Concrete TwoImageBinding that maps a three-slot view array, made of the root FrameLayout plus
 * the track and thumb images. It tracks a pending rebind in dirtyFlags, which invalidateAll sets
 * to 1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nl.renrivik.R;

public final class TrackThumbBindingImpl extends TwoImageBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.track, 1);
        sViewsWithIds.put(R.id.thumb, 2);
    }

    public TrackThumbBindingImpl(View root) {
        this(root, mapBindings(root, 3, null, sViewsWithIds));
    }

    private TrackThumbBindingImpl(View root, Object[] objects) {
        // Thumb is slot 2 and track is slot 1, as the map above says, and TwoImageBinding takes
        // thumb first, then track.
        super(null, root, (ImageView) objects[2], (ImageView) objects[1]);


        ((FrameLayout) objects[0]).setTag(null);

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
            // Other bindings here write 4 instead of 1, but hasPendingBindings only checks for
            // zero versus nonzero.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
