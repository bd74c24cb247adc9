package wc

import adapter.delegates.DelegateAdapter
import adapter.delegates.ViewTypedItem
import androidx.recyclerview.widget.GridLayoutManager
import nl.renrivik.ui.common.list.ZappGridLayoutManager

/**
 * Span sizes of a grid list: each item that chooses its own size gets it from the span count, all
 * other rows take the whole width.
 */
class ParallaxScroller(private val layoutManager: ZappGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = (layoutManager.adapter as? DelegateAdapter)?.differ?.currentList?.getOrNull(position)
        return (item as? ViewTypedItem)?.resolveViewType(layoutManager.spanCount) ?: layoutManager.spanCount
    }
}
