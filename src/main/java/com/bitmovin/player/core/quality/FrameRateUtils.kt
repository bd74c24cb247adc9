/*
 * Small list helpers used by the frame rate estimate.
 */
package com.bitmovin.player.core.quality

/**
 * Mean gap between neighbours: [0, 40, 100] gives gaps 40 and 60, so 50; fewer than two items give
 * NaN.
 */
internal fun List<Long>.averageInterval() =
    this.zipWithNext { a, b -> b - a }.average().toFloat()

/**
 * Removes items from the front up to the first that fails the predicate, leaving later matches;
 * returns whether any were removed.
 */
internal fun <T> MutableIterable<T>.removeLeading(predicate: (T) -> Boolean): Boolean {
    val iterator = iterator()
    var removed: Boolean = false

    while (iterator.hasNext()) {
        val item = iterator.next()
        if (predicate(item)) {
            iterator.remove()
            removed = true
        } else {
            break
        }
    }

    return removed
}
