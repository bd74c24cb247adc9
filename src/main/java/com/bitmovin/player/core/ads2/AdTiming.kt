/*
 * Checks an ad item's resolved schedule time against the current playback time: preloading is due
 * once that time minus the preload offset is reached. If the schedule time resolves to null, both
 * checks return false.
 */
package com.bitmovin.player.core.ads2

internal fun AdItemController.isPreloadTimeReached(currentTime: Double, contentDuration: Double?): Boolean =
    isWithinPreloadOffset(currentTime, contentDuration)

internal fun AdItemController.isContentEndReached(currentTime: Double, contentDuration: Double?): Boolean =
    isAtContentEnd(currentTime, contentDuration)

private fun AdItemController.isWithinPreloadOffset(currentTime: Double, contentDuration: Double?): Boolean {
    val scheduleTime = resolveTime(contentDuration) ?: return false
    // A schedule time of 30 and a preload offset of 5 give a load time of 25.
    val loadTime = scheduleTime - adItem.preloadOffset

    return currentTime >= loadTime
}

private fun AdItemController.isAtContentEnd(currentTime: Double, contentDuration: Double?): Boolean {
    val scheduleTime = resolveTime(contentDuration) ?: return false

    return currentTime >= scheduleTime
}
