/*
 * Keeps a carousel row's watch type, its see-all and item click handlers and its lifecycle owner,
 * each filled by one bind method.
 */
package displayitem

import androidx.lifecycle.LifecycleOwner
import app.functional.EventAction
import app.functional.TernaryFunction
import app.model.WatchType

/**
 * A Discover row: a carousel of one watch type's content, titled with the type's name, with a
 * "see all" action that gets the watch type.
 */
class ListViewModel : BaseWatchDisplayItem() {
    /**
     * Set by bindWatch; calling category() or item() before that throws.
     */
    override lateinit var watch: WatchType
    @JvmField var seeAllClickListener: EventAction? = null
    @JvmField var itemClickListener: TernaryFunction? = null
    @JvmField var lifecycleOwner: LifecycleOwner? = null

    /**
     * category() and item() return the same watch type.
     */
    fun category(): WatchType = watch

    fun item(): WatchType = watch

    override fun bindWatch(item: WatchType) {
        watch = item
    }

    override fun bindProgress(progressFunc: TernaryFunction) {
        // The progress function handles clicks on the carousel's items.
        itemClickListener = progressFunc
    }

    override fun bindActions(actions: EventAction) {
        seeAllClickListener = actions
    }

    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }
}
