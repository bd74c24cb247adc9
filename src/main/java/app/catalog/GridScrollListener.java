/*
 * On every scroll, asks the RecyclerView's layout manager to refresh its parallax offsets when
 * that manager is a ZappGridLayoutManager. Any other manager, or none at all, makes the call a
 * no-op. The kind given to the constructor picks a switch branch, but kind 0 and every other kind
 * run identical code.
 */
package app.catalog;

import androidx.recyclerview.widget.RecyclerView;

import nl.renrivik.ui.common.list.ZappGridLayoutManager;

public final class GridScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // instanceof is false for null, so a RecyclerView without a layout manager also
                // ends up with null here and is skipped.
                ZappGridLayoutManager zappLm = lm instanceof ZappGridLayoutManager ? (ZappGridLayoutManager) lm : null;
                if (zappLm != null) {
                    zappLm.updateParallaxOffsets();
                    return;
                }
                return;
            default:
                RecyclerView.LayoutManager lm2 = recyclerView.getLayoutManager();
                ZappGridLayoutManager zappLm2 = lm2 instanceof ZappGridLayoutManager ? (ZappGridLayoutManager) lm2 : null;
                if (zappLm2 != null) {
                    zappLm2.updateParallaxOffsets();
                    return;
                }
                return;
        }
    }

    public GridScrollListener(int kind) {
        this.kind = kind;
    }
}
