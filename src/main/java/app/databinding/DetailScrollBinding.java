/*
 * Shows a page's broadcast description in a subtitle text and its title in the toolbar, and on
 * each pass redraws only what changed. n turns a change of the broadcast field into bit 0x1 and a
 * change of the title field into bit 0x2, and k sets 0x10 to force a full pass. f takes and clears
 * the bits under the lock, then recomputes and writes only the values whose masks match, while i
 * reports whether any bits are pending. A null inherited viewModel, a null field or a null
 * broadcast leaves the matching text null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DbUtil;
import app.broadcast.BroadcastItem;
import app.page.PageViewModel;
import nl.renrivik.R;

public final class DetailScrollBinding extends ScrollToolbarBinding  {

    /**
     * R.id.backgroundImage goes to slot 3 and R.id.scrollView to slot 4, which the private
     * constructor casts to ImageView and ScrollView, so a new entry here needs a matching cast
     * there. Slots 0 to 2 hold the root ConstraintLayout, the subtitle text and the toolbar.
     */
    public static final SparseIntArray viewIdIndexes;
    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.backgroundImage, 3);
        viewIdIndexes.put(R.id.scrollView, 4);
    }

    public final TextView subtitleView;
    /**
     * Starts at -1, but the constructor's closing call to k replaces it with 0x10 before
     * construction ends.
     */
    public long dirtyFlags = -1;

    public DetailScrollBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 5, null, viewIdIndexes));
    }

    private DetailScrollBinding(View view, Object[] bindings) {
        super(null, view, ((ImageView) bindings[3]), ((ScrollView) bindings[4]), ((Toolbar) bindings[2]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs last so that every view field is assigned before the first full refresh is
        // requested.
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means that a change reported while the
        // views are being written sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageViewModel viewModel = this.viewModel;
        java.lang.String title = null;
        java.lang.String subtitle = null;
        androidx.databinding.ObservableField viewModelBroadcast = null;
        java.lang.String viewModelBroadcastGetDescription = null;
        BroadcastItem viewModelBroadcastJavaLangObjectNull = null;
        java.lang.String viewModelTitleJavaLangObjectNull = null;
        androidx.databinding.ObservableField viewModelTitle = null;

        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 takes in the broadcast bit 0x1 and the k bit 0x10. A broadcast-only change sets
            // 0x1, which passes this mask but not 0x16, so only the description is read again.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.broadcast
                    viewModelBroadcast = viewModel.getBroadcast();
                }
                r(0, viewModelBroadcast);


                if (viewModelBroadcast != null) {
                    // read viewModel.broadcast.get()
                    viewModelBroadcastJavaLangObjectNull = (BroadcastItem) viewModelBroadcast.i;
                }


                if (viewModelBroadcastJavaLangObjectNull != null) {
                    // read viewModel.broadcast.get().getDescription()
                    viewModelBroadcastGetDescription = viewModelBroadcastJavaLangObjectNull.getDescription();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                r(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleJavaLangObjectNull = (java.lang.String) viewModelTitle.i;
                }
            }
            subtitle = viewModelBroadcastGetDescription;
            title = viewModelTitleJavaLangObjectNull;
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            DbUtil.setText(this.subtitleView, subtitle);
        }
        // Title and subtitle are written under separate masks. After a broadcast-only change the
        // toolbar keeps its old title, even though the local title is still null.
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            this.toolbar.setTitle(title);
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
                // 0x10 is set by neither change handler and falls inside 0x15, 0x16 and 0x17, so
                // the next f recomputes and writes both texts.
                dirtyFlags = 0x10L;
        }
        p();
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBroadcast((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBroadcast(androidx.databinding.ObservableField broadcast, int dirtyFlag
    ) {
        // 0 stands for a change of all properties
        if (dirtyFlag == 0) {
                // Only a whole-object change, field id 0, marks the broadcast dirty. A change
                // reported with any other id returns false and leaves the bits as they are.
                synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;

    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField title, int dirtyFlag
    ) {
        // 0 stands for a change of all properties
        if (dirtyFlag == 0) {
                synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;

    }
}
