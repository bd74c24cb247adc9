/*
 * Declares the hooks an implementation receives as a MediaSource goes from creation, through
 * timeline updates, period creation and track or format changes, to release. It also declares
 * flush, and through Disposable implementations must provide dispose as well.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.base.internal.Disposable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal interface MediaSourceHandler : Disposable {
    fun onSourceCreated(mediaSource: MediaSource)
    fun onSourceTimelineChanged(mediaSource: MediaSource, timeline: Timeline)
    fun onMediaPeriodCreated(mediaPeriodId: Any, mediaPeriod: MediaPeriod)
    fun onTrackSelectionsChanged(periodUid: Any, exoTrackSelections: Array<ExoTrackSelection?>)
    fun onSourceReleased(mediaSource: MediaSource)
    fun onFormatsChanged(formats: List<Format>)
    fun flush()
}
