package displayitem

import adapter.delegates.DisplayableItem
import app.broadcast.BroadcastItem

/** A poster item of a discover row (films and series): one content item and its click. */
class ImageViewModel : DisplayableItem {
    lateinit var content: BroadcastItem
    @JvmField var itemClickListener: ((Any?) -> Any?)? = null

    override fun getItem(): Any = content

    fun item(): BroadcastItem = content
}
