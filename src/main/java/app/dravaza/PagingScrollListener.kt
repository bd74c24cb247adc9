package app.dravaza

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.paging.EndlessScrollListener
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

class PagingScrollListener : EndlessScrollListener {

    // 0 when created for DravaZaFragment, 1 for TorreLixDetailActivity
    val kind: Int
    val owner: Any

    /**
     * The layout manager must be a LinearLayoutManager; any other type or null fails the cast at
     * construction.
     */
    constructor(owner: DravaZaFragment, layoutManager: RecyclerView.LayoutManager?) : super(layoutManager as LinearLayoutManager) {
        kind = 0
        this.owner = owner
    }

    /**
     * Same cast requirement; kind 1 marks the detail activity as owner.
     */
    constructor(owner: TorreLixDetailActivity, layoutManager: RecyclerView.LayoutManager?) : super(layoutManager as LinearLayoutManager) {
        kind = 1
        this.owner = owner
    }
}
