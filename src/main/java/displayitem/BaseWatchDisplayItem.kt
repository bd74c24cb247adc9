/*
 * Base for watch list items keyed by their WatchType. getItem returns watch, equality needs the
 * same concrete class and an equal watch, and hashCode follows watch so that equal items hash
 * alike.
 */
package displayitem

import adapter.delegates.ViewTypedItem
import app.functional.EventAction
import app.functional.TernaryFunction as Function3
import app.model.WatchType
import androidx.lifecycle.LifecycleOwner as a0_2

abstract class BaseWatchDisplayItem : ViewTypedItem {

    final override fun getItem(): Any = this.watch

    /**
     * Every subclass reports view type 1, whatever value is passed in.
     */
    final override fun resolveViewType(viewType: Int): Int {
        return 1
    }

    final override fun equals(other: Any?): Boolean {
        return if (javaClass != other?.javaClass) {
            false
        } else {
            watch == (other as BaseWatchDisplayItem).watch
        }
    }

    final override fun hashCode(): Int {
        return watch.hashCode()
    }

    abstract val watch: WatchType

    abstract fun bindWatch(item: WatchType)

    abstract fun bindProgress(progressFunc: Function3)

    abstract fun bindActions(actions: EventAction)

    abstract fun observeLifecycle(lifecycleOwner: a0_2)
}
