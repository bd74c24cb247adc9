/*
 * Refresh callback that starts a fresh source flow and forwards each status the flow emits into
 * the fragment's view model.
 */
package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dravaza.SourceFactory
import app.state.WatchFragment

/**
 * The pull-to-refresh of a tab; [kind] 27 is the Discover tab's, which fetches the watch
 * structure again and hands the fetch's status to the tab's view model.
 */
class RefreshListener(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The target must be a WatchFragment, or this cast throws ClassCastException.
        val fragment = target as WatchFragment
        val status = SourceFactory.FLOW_3.createFlow()
        // Observing with the view's lifecycle owner stops the updates once the fragment's view is
        // destroyed.
        status.observe(fragment.viewLifecycleOwner) { fragment.viewModel.sourceState.value = it }
    }
}
