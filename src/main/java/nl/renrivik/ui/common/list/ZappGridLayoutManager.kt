/*
 * A grid layout manager that keeps the attached adapter and, when updateParallaxOffsets is called,
 * hands each visible item a scroll progress value. Its span size lookup is a ParallaxScroller
 * built from this manager. Only a DelegateAdapter is handled, and only the items in its differ's
 * current list that are ProgressListener receive the value.
 */
package nl.renrivik.ui.common.list

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.delegates.DelegateAdapter
import adapter.delegates.ProgressListener
import wc.ParallaxScroller

class ZappGridLayoutManager : GridLayoutManager {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    var adapter: RecyclerView.Adapter<*>? = null

    init {
        spanSizeLookup = ParallaxScroller(this)
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?
    ) {
        // The adapter is kept because updateParallaxOffsets reads its item list.
        adapter = newAdapter
        super.onAdapterChanged(oldAdapter, newAdapter)
    }

    fun updateParallaxOffsets() {
        val delegateAdapter = adapter as? DelegateAdapter ?: return

        // Check if first and last are within range
        var v1 = findFirstVisibleItemPosition()
        var v2 = findLastVisibleItemPosition()
        // Positions equal to itemCount or beyond fail this check, so the list lookups below stay
        // within the last index.
        if (v1 < 0 || v1 >= delegateAdapter.itemCount || v2 < 0 || v2 >= delegateAdapter.itemCount) {
            return
        }

        val rect = Rect()
        findViewByPosition(v1)?.getGlobalVisibleRect(rect)
        val fromY = rect.top
        findViewByPosition(v2)?.getGlobalVisibleRect(rect)
        val toY = rect.bottom

        // This is the on-screen span from the top of the first visible item to the bottom of the
        // last.
        val range = toY - fromY

        while (v1 <= v2) {
            findViewByPosition(v1)?.getGlobalVisibleRect(rect)
            val y = rect.top

            // The top is an absolute screen y; for example, a range of 1000 and a top at 450 give
            // 1 - 0.45 = 0.55.
            val progress = 1 - (y.toFloat() / range.toFloat())

            if (delegateAdapter.differ.currentList.get(v1) is ProgressListener) {
                (delegateAdapter.differ.currentList.get(v1) as ProgressListener).setProgress(progress)
            }

            if (v1 == v2) {
                break
            }
            v1 += 1
        }
    }
}
