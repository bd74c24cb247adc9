package displayitem

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner as a0_2
import app.broadcast.BroadcastItem
import app.functional.EventAction
import app.functional.TernaryFunction as Function3
import app.model.WatchType

/**
 * A discover row in the focused layout: the section's data source read and requested while the
 * lifecycle owner lives, and its first item shown as the detail item.
 */
class ChipViewModel : BaseWatchDisplayItem() {
    override lateinit var watch: WatchType
    @JvmField var lifecycleOwner: a0_2? = null
    @JvmField val detailItem = ObservableField<BroadcastItem?>()
    @JvmField var detailItemClickListener: ((Any?, Any?, Any?) -> Any?)? = null

    val dataSource: WatchType get() = watch

    override fun getItem(): Any = watch

    fun item(): WatchType = watch

    override fun bindWatch(item: WatchType) {
        watch = item
    }

    override fun bindProgress(progressFunc: Function3) {
        detailItemClickListener = { section, content, position -> progressFunc.invoke(section, content, position) }
    }

    override fun bindActions(actions: EventAction) {}

    override fun observeLifecycle(lifecycleOwner: a0_2) {
        this.lifecycleOwner = lifecycleOwner
    }
}
