/*
 * Keeps the store's audio and video download qualities in step with the format the media source is
 * currently loading. Each downstream format change is resolved to a period state id, and the
 * quality with the same id as the format is looked up among that period's known qualities. Only
 * when the result differs from the stored value is it dispatched, followed by a change event
 * carrying the old and new values. After dispose, format changes are ignored.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.mediasource.SourceStateId
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener

internal class DownloadQualityTracker(
    private val sourceId: String,
    private val store: SourceStateHolder,
    private val eventEmitter: EventEmitter4,
) : Disposable, MediaSourceEventListener {

    /**
     * Set once by dispose and never cleared.
     */
    private var disposed = false

    private fun updateAudioDownloadQuality(sourceStateId: SourceStateId?, format: Format?) {
        val previous: AudioQuality? = store.sourceState.audioDownloadQuality.value
        // A format whose id matches no known quality, or a period with no known qualities, yields
        // null. That clears the stored quality and emits an event with a null current value,
        // unless the stored value was already null.
        val current = store.sourceState.audioQualitiesFor(sourceStateId)
            ?.firstOrNull { it.id == format?.id }
        if (previous == current) return
        store.dispatch(SourceOperation.SetAudioDownloadQuality(sourceId, current))
        eventEmitter.emit(SourceEvent.AudioDownloadQualityChanged(previous, current))
    }

    private fun updateVideoDownloadQuality(sourceStateId: SourceStateId?, format: Format?) {
        val previous: VideoQuality? = store.sourceState.videoDownloadQuality.value
        val current = store.sourceState.videoQualitiesFor(sourceStateId)
            ?.firstOrNull { it.id == format?.id }
        if (previous == current) return
        store.dispatch(SourceOperation.SetVideoDownloadQuality(sourceId, current))
        eventEmitter.emit(SourceEvent.VideoDownloadQualityChanged(previous, current))
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) {
        if (disposed) return
        // A missing period id gives a null state id, which the quality lookups receive as is.
        val stateId = mediaPeriodId?.periodUid?.let { SourceStateId.fromUid(it) }
        // Only audio and video loads are tracked; every other track type is ignored.
        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_AUDIO -> updateAudioDownloadQuality(stateId, mediaLoadData.trackFormat)
            C.TRACK_TYPE_VIDEO -> updateVideoDownloadQuality(stateId, mediaLoadData.trackFormat)
        }
    }

    override fun dispose() {
        disposed = true
    }
}
