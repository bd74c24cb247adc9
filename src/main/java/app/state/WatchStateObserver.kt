/*
 * One observer class that WatchFragment registers on three view-model streams, told apart by kind.
 * Kinds 0 and 1 receive the continue-watching and history lists and rebuild the whole list; the
 * payload is cast but never read. Any other kind receives a StatusResult and stops the
 * swipe-to-refresh spinner on Success or Error, and on Error it also shows a snackbar with the
 * status data.
 */
package app.state

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.databinding.SwipeRefreshListBinding
import app.sync.LoadStatus
import app.sync.StatusResult
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Lambda

class WatchStateObserver(@JvmField val fragment: WatchFragment, @JvmField val kind: Int) :
    Lambda<Unit>(1),
    (Any?) -> Unit, Observer<Any?> {

    /**
     * LiveData calls onChanged, which forwards to invoke so the same object also works as a plain
     * function.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(p: Any?): Unit {
        when (kind) {
            0 -> {
                val list = p as List<*>
                // The inner when repeats the outer check and both of its branches are identical,
                // so kinds 0 and 1 end in the same rebuildItems call.
                when (kind) {
                    0 -> {
                        val defaultIndex = WatchFragment.defaultIndex
                        fragment.rebuildItems()
                    }

                    else -> {
                        val defaultIndex = WatchFragment.defaultIndex
                        fragment.rebuildItems()
                    }
                }
            }

            1 -> {
                val list = p as List<*>
                when (kind) {
                    0 -> {
                        val defaultIndex = WatchFragment.defaultIndex
                        fragment.rebuildItems()
                    }

                    else -> {
                        val defaultIndex = WatchFragment.defaultIndex
                        fragment.rebuildItems()
                    }
                }
            }

            else -> {
                // The cast requires that only the source-state stream is paired with a kind other
                // than 0 or 1.
                val status = p as StatusResult
                val loadStatus: LoadStatus = status.status
                when (loadStatus) {
                    LoadStatus.Success -> {
                        val defaultIndex = WatchFragment.defaultIndex
                        (fragment.binding as SwipeRefreshListBinding).refresher.isRefreshing = false
                    }
                    LoadStatus.Error -> {
                        val defaultIndex2 = WatchFragment.defaultIndex
                        (fragment.binding as SwipeRefreshListBinding).refresher.isRefreshing = false
                        val rootLayout: CoordinatorLayout = (fragment.binding as SwipeRefreshListBinding).rootLayout
                        fragment.showErrorSnackbar(rootLayout, status.data)
                    }
                    else -> {}
                }
            }
        }
    }
}
