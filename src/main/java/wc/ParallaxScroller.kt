/*
 * Decides how many grid spans each position takes by asking the adapter's current list. Only items
 * that report a per-line count change the result.
 */
package wc

import adapter.delegates.DelegateAdapter
import adapter.delegates.ViewTypedItem
import androidx.recyclerview.widget.GridLayoutManager
import nl.renrivik.ui.common.list.ZappGridLayoutManager

/**
 * Span sizes of a grid list: an item that chooses its size says how many items share its line
 * (given the span count; 1 is the whole width), all other rows take the whole width.
 */
class ParallaxScroller(private val layoutManager: ZappGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A position outside the list, another adapter type or a plain item all end with a
        // per-line count of 1, which is the full width.
        val item = (layoutManager.adapter as? DelegateAdapter)?.differ?.currentList?.getOrNull(position)
        val perLine = (item as? ViewTypedItem)?.resolveViewType(layoutManager.spanCount) ?: 1
        // With 6 spans, an item reporting 3 gets 2 spans. A report of 0 is raised to 1 and takes
        // all 6, one above 6 is lowered to 6, and 4 gives 6 / 4 = 1 by integer division.
        return layoutManager.spanCount / perLine.coerceIn(1, layoutManager.spanCount)
    }
}
