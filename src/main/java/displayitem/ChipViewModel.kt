/*
 * The bind methods store the watch type, the featured item's click handler, the see-all handler
 * and the lifecycle owner; detailItem is an observable field, so views bound to it update when the
 * featured item is set.
 */
package displayitem

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.broadcast.BroadcastItem
import app.functional.EventAction
import app.functional.TernaryFunction
import app.model.WatchType

/**
 * A Discover row that features one item of a watch type: the item arrives in [detailItem] once
 * the type's data source has it.
 */
class ChipViewModel : BaseWatchDisplayItem() {
    /**
     * Set only by bindWatch; reading watch, or calling item() or getDataSource(), before that
     * throws.
     */
    override lateinit var watch: WatchType
    @JvmField val detailItem = ObservableField<BroadcastItem>()
    @JvmField var detailItemClickListener: TernaryFunction? = null
    @JvmField var seeAllClickListener: EventAction? = null
    @JvmField var lifecycleOwner: LifecycleOwner? = null

    fun item(): WatchType = watch

    /** The watch type whose request and read functions load the featured item. */
    fun getDataSource(): WatchType = watch

    override fun bindWatch(item: WatchType) {
        watch = item
    }

    /**
     * The progress function becomes the featured item's click handler.
     */
    override fun bindProgress(progressFunc: TernaryFunction) {
        detailItemClickListener = progressFunc
    }

    override fun bindActions(actions: EventAction) {
        seeAllClickListener = actions
    }

    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }
}
