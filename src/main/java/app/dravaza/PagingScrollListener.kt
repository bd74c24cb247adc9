package app.dravaza

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.paging.EndlessScrollListener
import app.ui.dispatch.Dispatchers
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

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // The home wall fetches its next page; the detail page's list has no further pages.
        if (kind == 0) {
            val fragment = owner as DravaZaFragment
            fragment.viewModel.loadEvent.submit(Dispatchers.nextPage(fragment.pageTracker))
        }
    }
}
