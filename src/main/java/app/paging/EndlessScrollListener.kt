/*
 * Compares the item count between scroll events so that onLoadMore runs at most once per growth of
 * the list, and paging resets when the list shrinks. page starts at 1 and is raised before each
 * request, so the first onLoadMore asks for page 2.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the list is scrolled to within [visibleThreshold] items of its end.
 * One request is made per growth of the list: the next comes only after the list got longer.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = false
    private var page = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls count; upward scrolls and layout passes, where dy is 0, never
        // load.
        if (dy <= 0) return
        val total = layoutManager.itemCount
        if (total < previousTotal) {
            // The list was replaced by a shorter one: paging starts over.
            previousTotal = total
            page = 1
            loading = false
        }
        // The list grew since the last request, so the pending load counts as done.
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Example: with threshold 5 and 20 items, a last visible position of 15 gives 15 + 5 >=
        // 20, so page 2 is requested; at 14 nothing happens.
        if (!loading && lastVisible + visibleThreshold >= total) {
            loading = true
            previousTotal = total
            // If the list never grows after a request, loading stays true and no further request
            // is made until it grows or shrinks.
            page++
            onLoadMore(page, total, recyclerView)
        }
    }

    /** Loads page [page]; the list holds [totalItemsCount] items now. */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
