/*
 * Turns the buffered time ranges stored for a source into forward and backward buffer levels
 * measured from the playback position. Each level is paired with the matching target from the load
 * control. The forward level is the range end minus the position, and the backward level is the
 * position minus the range start. Both are clamped at zero, and a null edge gives 0.0.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.exoplayer.ExoPlayerLoadControl
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.playbackPosition
import com.bitmovin.player.core.state.audioBufferRange
import com.bitmovin.player.core.state.videoBufferRange

/**
 * Unguarded local provider for [BufferLevel]s.
 */
internal class LocalBufferLevelSource(
    private val sourceId: String,
    private val store: SourceStateHolder,
    private val loadControl: ExoPlayerLoadControl,
) : BufferLevelProvider {

    @Suppress("UNCHECKED_CAST")
    private fun getAudioRanges(): BufferTimeRange = store.sourceState.audioBufferRange().value

    /**
     * The position only counts while this source is active. Otherwise 0.0 is used, so the forward
     * level equals the range end itself and the backward level is 0 for any non-negative start.
     */
    private fun getPlaybackPosition(): Double {
        return if (isActiveSource()) {
            store.playbackState.playbackPosition().value.toDouble()
        } else {
            0.0
        }
    }

    override fun getLevel(type: BufferType, media: MediaType) = when (type) {
        BufferType.ForwardDuration -> getForwardLevel(media)
        BufferType.BackwardDuration -> getBackwardLevel(media)
    }

    /**
     * The target comes from the load control and is the same for video and audio.
     */
    private fun getForwardLevel(media: MediaType): BufferLevel = BufferLevel(
        level = when (media) {
            MediaType.Video -> getVideoRanges().end.forwardDuration()
            MediaType.Audio -> getAudioRanges().end.forwardDuration()
        },
        targetLevel = loadControl.forwardBufferTarget(),
        media = media,
        type = BufferType.ForwardDuration,
    )

    private fun getBackwardLevel(media: MediaType): BufferLevel = BufferLevel(
        level = when (media) {
            MediaType.Video -> getVideoRanges().start.backwardDuration()
            MediaType.Audio -> getAudioRanges().start.backwardDuration()
        },
        targetLevel = loadControl.backwardBufferTarget(),
        media = media,
        type = BufferType.BackwardDuration,
    )

    /**
     * Example: position 30 and start 12 give 18. A start of 40 would go negative and is clamped to
     * 0.
     */
    private fun Double?.backwardDuration() = this?.let {
        (getPlaybackPosition() - it).coerceAtLeast(0.0)
    } ?: 0.0

    /**
     * Example: end 45 and position 30 give 15. An end behind the position gives 0.
     */
    private fun Double?.forwardDuration() = this?.let {
        (it - getPlaybackPosition()).coerceAtLeast(0.0)
    } ?: 0.0

    @Suppress("Unchecked_Cast")
    private fun getVideoRanges(): BufferTimeRange = store.sourceState.videoBufferRange().value

    private fun isActiveSource() = store.playbackState.activeSourceId.value == sourceId
}
