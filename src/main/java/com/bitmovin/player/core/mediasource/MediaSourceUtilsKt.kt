/*
 * Helpers for period track handling: one appends subtitle formats to a TrackGroupArray as a single
 * extra group, the other maps a period uid inside a window to an AudioTrackId.
 */
package com.bitmovin.player.core.mediasource

import android.util.Pair
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray

internal fun TrackGroupArray.addSubtitleTracks(subtitleFormats: List<Format>): TrackGroupArray {
    return withSubtitleTrackGroup(subtitleFormats)
}

private fun TrackGroupArray.withSubtitleTrackGroup(subtitleFormats: List<Format>): TrackGroupArray {
    // With no formats the same array is returned and no empty group is added.
    if (subtitleFormats.isEmpty()) {
        return this
    }
    // Example: 2 existing groups and 3 formats give 3 groups, the third holding all three formats.
    @Suppress("SpreadOperator")
    val trackGroups = List(length) { get(it) }
        .plus(TrackGroup(*subtitleFormats.toTypedArray()))
        .toTypedArray()
    return TrackGroupArray(*trackGroups)
}

internal fun Timeline.findPeriodIdentifier(
    initialPeriodUid: Any,
    window: Timeline.Window
): AudioTrackId? {
    return findPeriodIdentifierInWindow(initialPeriodUid, window)
}

private fun Timeline.findPeriodIdentifierInWindow(
    initialPeriodUid: Any,
    window: Timeline.Window,
): AudioTrackId? {
    // A single-period window uses its only period's uid without comparing it to initialPeriodUid.
    if (window.firstPeriodIndex == window.lastPeriodIndex) {
        return AudioTrackId.fromPeriodUid(getUidOfPeriod(window.firstPeriodIndex), initialPeriodUid)
    } else {
        // Look for the period whose Pair uid carries the initial period uid as its second part.
        for (index in window.firstPeriodIndex..window.lastPeriodIndex) {
            val periodUid = getUidOfPeriod(index)
            if (periodUid is Pair<*, *> && periodUid.second == initialPeriodUid) {
                return AudioTrackId.fromPeriodUid(periodUid, initialPeriodUid)
            }
        }
        // No Pair uid in the window carries initialPeriodUid, so no id is produced.
        return null
    }
}
