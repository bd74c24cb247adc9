package displayitem

import androidx.lifecycle.LifecycleOwner as a0_2
import app.functional.EventAction
import app.functional.TernaryFunction as Function3
import app.model.WatchType

/**
 * A discover row in a plain layout: the items of one watch section, with a see-all action that
 * opens the whole section.
 */
class ListViewModel : BaseWatchDisplayItem() {
    override lateinit var watch: WatchType
    @JvmField var lifecycleOwner: a0_2? = null
    @JvmField var seeAllClickListener: ((Any?) -> Any?)? = null
    @JvmField var itemClickListener: ((Any?) -> Any?)? = null
    @JvmField var progressFunc: Function3? = null

    override fun getItem(): Any = watch

    fun item(): WatchType = watch

    override fun bindWatch(item: WatchType) {
        watch = item
    }

    override fun bindProgress(progressFunc: Function3) {
        this.progressFunc = progressFunc
    }

    override fun bindActions(actions: EventAction) {
        seeAllClickListener = { actions.invoke(it) }
        itemClickListener = { actions.invoke(it) }
    }

    override fun observeLifecycle(lifecycleOwner: a0_2) {
        this.lifecycleOwner = lifecycleOwner
    }
}
