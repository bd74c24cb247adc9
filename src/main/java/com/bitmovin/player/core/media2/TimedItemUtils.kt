package com.bitmovin.player.core.media2

internal fun <T> MutableList<TimedItem<T>>.addSorted(event: TimedItem<T>) {
    val comparison = compareBy<TimedItem<T>> { it.startTime }
    val index = binarySearch(event, comparison)
    // An item with a duplicate start time goes in at the index the search found; otherwise it goes
    // at the insertion point, which keeps the list sorted.
    if (index < 0) add(-index - 1, event) else add(index, event)
}

internal fun <T> TimedItem<T>.containsTime(time: Long) =
    time in startTime + 1..endTime

/**
 * This assumes the list is sorted by startTime. It keeps items starting after fromTime through
 * toTime inclusive.
 */
internal fun <T> List<TimedItem<T>>.filterRange(fromTime: Long, toTime: Long) =
    this.dropWhile { it.startTime <= fromTime }
        .takeWhile { it.startTime <= toTime }
