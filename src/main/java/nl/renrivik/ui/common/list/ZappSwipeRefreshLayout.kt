/*
 * A swipe-to-refresh layout that, when created, sets its spinner color from R.color.white and the
 * spinner's circle background from R.color.green.
 */
package nl.renrivik.ui.common.list

import android.content.Context
import android.util.AttributeSet
import nl.renrivik.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout as PullToRefreshLayout

class ZappSwipeRefreshLayout : PullToRefreshLayout {

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        setColorSchemeResources(R.color.white)
        setProgressBackgroundColorSchemeResource(R.color.green)
    }
}
