/*
 * Flattens ExoPlayer Tracks into a TrackGroupArray of each group's media track group, kept in
 * order. It then calls onTracksChanged with the same period id and timeline.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.mediasource.AudioTrackId
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray

internal fun TrackChangeListener2.dispatch(periodId: AudioTrackId, tracks: Tracks, timeline: Timeline) {
    collectAndDispatch(periodId, tracks, timeline)
}

private fun TrackChangeListener2.collectAndDispatch(periodId: AudioTrackId, tracks: Tracks, timeline: Timeline) {
    // Support flags and selection state held in each Tracks.Group are lost here, and only the raw
    // TrackGroup remains.
    onTracksChanged(
        periodId = periodId,
        trackGroupArray = TrackGroupArray(*tracks.groups.map { it.mediaTrackGroup }.toTypedArray()),
        timeline = timeline,
    )
}
