/*
 * Concrete binding whose only mapped view is its root LinearLayout, and which binds no values to
 * views. The constructor maps the root, clears its plain tag, stores this binding on it under
 * R.id.dataBinding and marks it dirty. From then on hasPendingBindings returns true until
 * executeBindings resets dirtyFlags to 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import nl.renrivik.R;

public final class LinearLayoutBindingImpl extends LinearContainerBinding {
    public long dirtyFlags = -1L;

    public LinearLayoutBindingImpl(View root) {
        super(null, root, (LinearLayout) mapBindings(root, 1, null, null)[0]);


        this.container.setTag(null);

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
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
