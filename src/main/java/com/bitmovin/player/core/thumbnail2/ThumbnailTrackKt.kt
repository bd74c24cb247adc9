package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.media2.Resolution
import com.bitmovin.player.core.media2.distance

internal fun ThumbnailTrack2?.findThumbnail(time: Double): Thumbnail? = this?.binarySearchThumbnail(time)

/**
 * Performs a binary search on [this] [ThumbnailTrack2] to find a [Thumbnail] that match
 * the passed [time]
 * @param[time] The time to search teh thumbnail for
 * @return The [Thumbnail] that matches [time] (by [Thumbnail.start] and [Thumbnail.end]; otherwise null
 */
private fun ThumbnailTrack2?.binarySearchThumbnail(time: Double): Thumbnail? {
    // The search assumes thumbnails are sorted by start; a null track or an empty list yields
    // null.
    val thumbnails = this?.thumbnails ?: return null

    var low = 0
    var high = thumbnails.size - 1

    while (low <= high) {
        // ushr keeps the midpoint non-negative even if low + high overflows Int.
        val middle = (low + high) ushr 1
        val comparison = thumbnails[middle].compareTime(time)

        when {
            comparison < 0 -> low = middle + 1
            comparison > 0 -> high = middle - 1
            // On overlap the earlier neighbour wins: with [0,10] and [10,20], time 10 returns
            // [0,10].
            comparison == 0 -> return thumbnails.selectThumbnail(middle, time)
        }
    }

    return null
}

private fun Thumbnail.compareTime(time: Double): Int {
    return when {
        // Both bounds are inclusive.
        start <= time && end >= time -> 0
        start > time -> 1
        else -> -1
    }
}

private fun List<Thumbnail>.selectThumbnail(index: Int, time: Double): Thumbnail {
    // prefer the previous thumbnail while its end still covers the time
    return if (index > 0 && this[index - 1].end >= time) this[index - 1] else this[index]
}

internal fun List<ThumbnailTrack2>.findTrack(resolution: Resolution): ThumbnailTrack2? = selectTrack(resolution)

private fun List<ThumbnailTrack2>.selectTrack(resolution: Resolution): ThumbnailTrack2? {
    // Adaptive tracks are ranked by resolution distance; without any, the first track is used, or
    // null for an empty list.
    return filterIsInstance<ThumbnailTrack2.AdaptiveThumbnailTrack>().minByOrNull {
        it.resolution.distance(resolution)
    } ?: firstOrNull()
}
