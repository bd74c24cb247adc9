/*
 * Keeps a picture row's bindings in plain fields: bindWatch stores the watch type, bindProgress
 * the detail click handler, bindActions the item click handler and observeLifecycle the owner.
 */
package displayitem

import androidx.lifecycle.LifecycleOwner
import app.broadcast.BroadcastItem
import app.functional.EventAction
import app.functional.TernaryFunction
import app.model.WatchType

/**
 * A Discover row that shows one item of a watch type as a picture with its title, and a label
 * while it is live.
 */
class ImageViewModel : BaseWatchDisplayItem() {
    /**
     * Until bindWatch runs, reading watch or calling item() throws.
     */
    override lateinit var watch: WatchType
    @JvmField var content: BroadcastItem? = null
    @JvmField var itemClickListener: EventAction? = null
    @JvmField var detailItemClickListener: TernaryFunction? = null
    @JvmField var lifecycleOwner: LifecycleOwner? = null

    fun item(): WatchType = watch

    /**
     * Null until something assigns content; none of the bind methods sets it.
     */
    fun highlight(): BroadcastItem? = content

    override fun bindWatch(item: WatchType) {
        watch = item
    }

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
