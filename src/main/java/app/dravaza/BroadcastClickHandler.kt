/*
 * Adapts a (position, broadcast) callback to DravaZaFragment.onBroadcastClicked; any receiver that
 * is not that fragment fails with ClassCastException.
 */
package app.dravaza

import app.broadcast.Broadcast

// Bound reference to DravaZaFragment.onBroadcastClicked.
class BroadcastClickHandler(val receiver: Any, val mode: Int) : (Int, Broadcast) -> Unit {

    override fun invoke(p1: Int, p2: Broadcast) {
        when (mode) {
            0 -> (receiver as DravaZaFragment).onBroadcastClicked(p1, p2)
            else -> (receiver as DravaZaFragment).onBroadcastClicked(p1, p2)
        }
    }
}
