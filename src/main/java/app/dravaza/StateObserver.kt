/*
 * Routes observed values from DravaZaFragment by mode: 0 shows or hides the manual refresher, 1
 * and 2 redraw the list, and 3 or higher handle a refresh status. Modes above 3 set
 * owner.pendingRefresh when loading starts, and mode 1 clears it after redrawing, so the flag
 * spans a load until its list arrives.
 */
package app.dravaza

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.sync.LoadStatus
import app.sync.StatusResult
import app.databinding.RefreshableScreenBindingBase
import nl.renrivik.ui.common.control.ZappRefresher

// One observer class serves several fragment observers; the mode selects which one.
class StateObserver(val owner: DravaZaFragment, val mode: Int) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (mode) {
            0x0 -> {
                // Each branch casts its value first, so a value of the wrong type throws
                // ClassCastException before any UI change.
                p1 as Boolean
                val manualRefresher: ZappRefresher = owner.screenBinding.manualRefresher
                ZappRefresher.animateVisibility(manualRefresher, p1)
            }
            0x1 -> {
                p1 as List<*>
                // Only mode 1 reaches the branch that clears pendingRefresh; mode 2 only redraws.
                when (mode) {
                    1 -> {
                        owner.updateList()
                        owner.pendingRefresh = false
                    }
                    else -> owner.updateList()
                }
            }
            0x2 -> {
                p1 as List<*>
                when (mode) {
                    1 -> {
                        owner.updateList()
                        owner.pendingRefresh = false
                    }
                    else -> owner.updateList()
                }
            }
            0x3 -> {
                p1 as StatusResult
                onRefreshStateChanged(p1)
            }
            else -> {
                p1 as StatusResult
                onRefreshStateChanged(p1)
            }
        }
    }

    fun onRefreshStateChanged(status: StatusResult) {
        when (mode) {
            // Mode 3 stops the pull-to-refresh spinner on success or error and leaves it running
            // while loading; on error, status.data goes to a snackbar on the root layout.
            3 -> {
                when (status.status) {
                    LoadStatus.Success -> owner.screenBinding.refresher.isRefreshing = false
                    LoadStatus.Error -> {
                        owner.screenBinding.refresher.isRefreshing = false
                        val layout: CoordinatorLayout = (owner.binding as RefreshableScreenBindingBase).rootLayout
                        owner.showErrorSnackbar(layout, status.data)
                    }

                    else -> Unit
                }
            }
            else -> {
                when (status.status) {
                    LoadStatus.Loading -> owner.pendingRefresh = true
                    else -> Unit
                }
            }
        }
    }
}
