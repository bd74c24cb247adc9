/*
 * Cross-fades two images by the toolbar model's observed alpha: backgroundImage takes the alpha
 * and contentImage takes one minus it. n turns a change of that field into bit 0x1, and k sets
 * 0x8. f takes and clears the bits under the lock, then reads the alpha and sets both images when
 * either bit falls in 0xb.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.appbar.ToolbarViewModel;
import nl.renrivik.R;

public final class ToolbarRecyclerBinding3 extends ToolbarListBinding2 {

    /**
     * R.id.recycler maps to slot 3 and R.id.toolbar to slot 4. Slot 1 is the background image,
     * slot 2 contentImage and slot 0 the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdIndexes;
    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.recycler, 3);
        viewIdIndexes.put(R.id.toolbar, 4);
    }

    public final ImageView contentImage;
    public long dirtyFlags = -1;

    public ToolbarRecyclerBinding3(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 5, null, viewIdIndexes));
    }

    private ToolbarRecyclerBinding3(View view, Object[] bindings) {
        super(null, view, ((ImageView) bindings[1]), ((RecyclerView) bindings[3]), ((Toolbar) bindings[4]));
        this.backgroundImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentImage = (ImageView) bindings[2];
        this.contentImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarViewModel toolbarViewModel = this.toolbarViewModel;
        androidx.databinding.ObservableFloat toolbarViewModelAlpha = null;
        float toolbarViewModelAlphaGet = 0;
        float oneMinusAlpha = 0;

        if ((dirtyFlags & 0xbL) != 0) {



                if (toolbarViewModel != null) {
                    // read viewModel.alpha
                    toolbarViewModelAlpha = toolbarViewModel.alpha;
                }
                // Local field id 0 is the case that n routes to onChangeToolbarViewModelAlpha.
                r(0, toolbarViewModelAlpha);


                if (toolbarViewModelAlpha != null) {
                    // read viewModel.alpha.get()
                    toolbarViewModelAlphaGet = toolbarViewModelAlpha.i;
                }
            // With alpha 0.25 the background gets 0.25 and contentImage 0.75. With no model or
            // field the alpha stays 0, so the background gets 0 and the content gets 1.
            oneMinusAlpha = 1.0F - toolbarViewModelAlphaGet;
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 11

            if (androidx.databinding.ViewDataBinding.r >= 11) {
            // Both setters sit behind the check against 11, so when that check fails neither image
            // changes.
            this.backgroundImage.setAlpha(toolbarViewModelAlphaGet);
            this.contentImage.setAlpha(oneMinusAlpha);
            }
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
                // 0x8 falls inside 0xb, so the next f applies the current alpha to both images.
                dirtyFlags = 0x8L;
        }
        p();
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelAlpha(androidx.databinding.ObservableFloat alpha, int dirtyFlag
    ) {
        // 0 stands for a change of all properties
        if (dirtyFlag == 0) {
                synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;

    }
}
