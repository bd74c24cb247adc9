/*
 * Stores one row's watch type, click handlers and lifecycle owner, each written by its bind
 * method; the content shown is a separate field that none of the bind methods touch.
 */
package displayitem

import androidx.lifecycle.LifecycleOwner
import app.broadcast.BroadcastItem
import app.functional.EventAction
import app.functional.TernaryFunction
import app.model.WatchType

/**
 * A Discover row that shows the first item of a watch type's ranking with its title.
 */
class ItemViewModel : BaseWatchDisplayItem() {
    /**
     * A lateinit property, so calling item() before bindWatch throws.
     */
    override lateinit var watch: WatchType
    @JvmField var content: BroadcastItem? = null
    @JvmField var itemClickListener: EventAction? = null
    @JvmField var detailItemClickListener: TernaryFunction? = null
    @JvmField var lifecycleOwner: LifecycleOwner? = null

    fun item(): WatchType = watch

    /**
     * Returns the field as it is, null until assigned.
     */
    fun content(): BroadcastItem? = content

    override fun bindWatch(item: WatchType) {
        watch = item
    }

    /**
     * Here the progress function serves as the detail click handler.
     */
    override fun bindProgress(progressFunc: TernaryFunction) {
        detailItemClickListener = progressFunc
    }

    override fun bindActions(actions: EventAction) {
        itemClickListener = actions
    }

    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }
}
