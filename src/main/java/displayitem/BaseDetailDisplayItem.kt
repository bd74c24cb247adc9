/*
 * Base for detail list items whose identity comes from detailItem. item exposes its id, and
 * equality and hashing use detailItem, so two items match only when they have the same concrete
 * class and an equal detailItem.
 */
package displayitem

import adapter.delegates.DisplayableItem
import app.broadcast.BroadcastItem
import render.Renderer2

abstract class BaseDetailDisplayItem : DisplayableItem {

    final override val item: Any get() = this.detailItem.id

    abstract val detailItem: BroadcastItem

    abstract fun attach(renderer: Renderer2)

    abstract fun bind(item: BroadcastItem)

    open fun onRelease() = Unit

    final override fun equals(other: Any?): Boolean {
        return if (javaClass != other?.javaClass) {
            false
        } else {
            detailItem == (other as BaseDetailDisplayItem).detailItem
        }
    }

    final override fun hashCode(): Int {
        return detailItem.hashCode()
    }
}
