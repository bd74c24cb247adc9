/*
 * Single-method callback that receives a period's track group array together with the current
 * timeline when that period's tracks change.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.mediasource.AudioTrackId
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray

internal fun interface TrackChangeListener2 {
    fun onTracksChanged(periodId: AudioTrackId, trackGroupArray: TrackGroupArray, timeline: Timeline)
}
