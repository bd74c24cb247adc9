@file:JvmName("TimelineKt")

package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.core.media2.secondsToMillisLong
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsManifest

/**
 * Allocates a fresh Window per call, so the result stays valid after later getWindow calls on
 * other windows.
 */
private fun Timeline.createWindow(windowIndex: Int): Timeline.Window {
    val window = Timeline.Window()

    return window.also {
        getWindow(windowIndex, it)
    }
}

internal fun Timeline.getWindowOrNull(windowIndex: Int): Timeline.Window? {
    // Out-of-range indices, including negative ones and any index on an empty timeline, yield null
    // instead of letting getWindow throw.
    return if (windowIndex in 0 until windowCount) {
        createWindow(windowIndex)
    } else {
        null
    }
}

/**
 * Finds and returns the window index paired with the [Timeline.Window] in a [Timeline] that matches a given source ID.
 * Matches are determined by comparing the media item's source ID with the given source ID.
 * Returns null if no match is found.
 *
 * @param sourceId The ID of the source to find in the timeline.
 * @return A [Pair] of window index and window, if the source ID is found. Null otherwise.
 */
private fun Timeline.findWindowResult(sourceId: String): Pair<Int, Timeline.Window>? {
    // One Window is reused across the loop, so the returned pair holds the same instance that
    // getWindow last filled.
    val window = Timeline.Window()

    for (index in 0 until windowCount) {
        getWindow(index, window)

        // The first window whose source ID matches wins; later duplicates are never returned.
        if (window.mediaItem.sourceId == sourceId) {
            return Pair(index, window)
        }
    }

    return null
}

/**
 * Finds and returns a [Timeline.Window] in a [Timeline] that corresponds to the specified source ID.
 * Throws a NoSuchElementException if no matching window is found.
 *
 * @param sourceId The ID of the source associated with the desired window.
 * @return Timeline.Window that corresponds to the specified source ID.
 */
internal fun Timeline.requireWindow(sourceId: String): Timeline.Window {
    return findWindow(sourceId)
        ?: throw NoSuchElementException("No ExoPlayer window found for source with ID $sourceId")
}

internal fun Timeline.findWindow(source: String): Timeline.Window? {
    return findWindowResult(source)?.second
}

internal fun Timeline.findWindowIndex(source: String): Int? {
    return findWindowResult(source)?.first
}

/**
 * Retrieves the [DashManifest] associated with the specified source ID, if any.
 *
 * @param sourceId The unique identifier for the media source.
 * @return The [DashManifest] associated with the source, or null if none was found.
 */
internal fun Timeline.getDashManifest(sourceId: String): DashManifest? {
    return findWindow(sourceId)?.manifest as? DashManifest
}

/**
 * Retrieves the [HlsManifest] for a specific source from the timeline.
 * Throws a NoSuchElementException if no window is found for the source.
 *
 * @param sourceId The ID of the source for which to retrieve the manifest.
 * @return The [HlsManifest] for the specified source, or null if the manifest is not an HLS manifest.
 */
internal fun Timeline.getHlsManifest(sourceId: String): HlsManifest? {
    // Unlike getDashManifest, a missing window throws here instead of returning null.
    return requireWindow(sourceId).manifest as? HlsManifest
}

/**
 * Finds and returns ID of the source that corresponds to the media period ID.
 *
 * @param mediaPeriodId The ID of the media period to lookup the source for.
 * @return The ID of the source, or null if no source was found.
 */
internal fun Timeline.getSourceIdForPeriod(mediaPeriodId: MediaPeriodId) =
    getWindowOrNull(getPeriodByUid(mediaPeriodId.periodUid, Timeline.Period()).windowIndex)?.mediaItem?.sourceId

/**
 * Retrieves the index of the [Timeline.Period] within the source's window at a given time.
 *
 * @param time The time in seconds to find the period index for.
 * @return The index of the period, or null if the window is a placeholder or no period matches.
 */
internal fun Timeline.findPeriodIndexAtTime(time: Double, sourceId: String): Int? {
    val window = requireWindow(sourceId)
    if (window.isPlaceholder) {
        return null
    }

    val period = Timeline.Period()
    // An unset window start counts as 0, so the position is then measured from the window's own
    // start.
    val startTimeMs = window.windowStartTimeMs.takeIf {
        it != C.TIME_UNSET
    } ?: 0L
    // For example, time 12.5 s with a window start of 10000 ms gives a window-relative position of
    // 2500 ms.
    val positionMs = time.secondsToMillisLong() - startTimeMs

    // The returned value is the offset within the window's period range, not the absolute period
    // index in the timeline.
    return (window.firstPeriodIndex..window.lastPeriodIndex).withIndex().firstOrNull { indexed ->
        getPeriod(indexed.value, period).isPeriodAt(positionMs)
    }?.index
}

/**
 * Both bounds are inclusive, so a position on a boundary matches the earlier period first; an
 * unset duration makes the period open-ended.
 */
private fun Timeline.Period.isPeriodAt(windowRelativePositionMs: Long) =
    positionInWindowMs <= windowRelativePositionMs &&
        (
            durationMs == C.TIME_UNSET ||
                positionInWindowMs + durationMs >= windowRelativePositionMs
            )
