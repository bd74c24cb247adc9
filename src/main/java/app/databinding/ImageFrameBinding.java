/*
 * Concrete binding for a FrameLayout that wraps one image and binds no data. k sets 0x1, i reports
 * it as pending, f clears it without touching any view, and n rejects every change. The bits
 * therefore never lead to a view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nl.renrivik.R;

public final class ImageFrameBinding extends ImageOnlyBinding {

    public static final SparseIntArray viewIdIndexes;
    static {
        viewIdIndexes = new SparseIntArray();
        // R.id.image goes to slot 1, which the private constructor casts to ImageView; slot 0 is
        // the root FrameLayout.
        viewIdIndexes.put(R.id.image, 1);
    }

    public long dirtyFlags = -1;

    public ImageFrameBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 2, null, viewIdIndexes));
    }

    private ImageFrameBinding(View view, Object[] bindings) {
        super(null, view, ((ImageView) bindings[1]));
        ((FrameLayout) bindings[0]).setTag(null);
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
