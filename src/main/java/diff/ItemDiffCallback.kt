/*
 * Lets DiffUtil tell rows apart by their class and wrapped value, and detect changed content with
 * equals.
 */
package diff

import adapter.delegates.DisplayableItem
import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs list items: two items are the same row when they are of one class and wrap the same
 * value, and their content is unchanged when they are equal.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Two SpaceViewModel rows of heights 8 and 16 share a class but wrap different values, so they
     * count as different rows.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem::class == newItem::class &&
            (oldItem !is DisplayableItem || oldItem.item == (newItem as DisplayableItem).item)

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
