package displayitem

import adapter.delegates.DisplayableItem
import app.broadcast.BroadcastItem

/** A ranked item of the popular row: one content item and its click. */
class ItemViewModel : DisplayableItem {
    lateinit var content: BroadcastItem
    @JvmField var itemClickListener: ((Any?) -> Any?)? = null

    override fun getItem(): Any = content

    fun item(): BroadcastItem = content
}
