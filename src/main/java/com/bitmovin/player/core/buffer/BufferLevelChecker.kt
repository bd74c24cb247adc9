/*
 * Decides whether the current source has enough forward buffer by checking its smaller forward
 * buffer level, audio or video, against a fixed minimum.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.playback.SourceProvider
import kotlin.math.min

internal class BufferLevelChecker(
    private val sourceProvider: SourceProvider,
) {
    fun isForwardBufferSufficient(): Boolean {
        // Without a source there is no buffer to measure, so the check fails.
        val source = sourceProvider.source ?: return false
        val bufferType = BufferType.ForwardDuration
        val audioBufferLevel = source
            .getBufferLevel(bufferType, MediaType.Audio).level
        val videoBufferLevel = source
            .getBufferLevel(bufferType, MediaType.Video).level
        // The comparison is strict: audio 3.0 and video 0.5 give a minimum of 0.5, which is not
        // sufficient.
        return min(audioBufferLevel, videoBufferLevel) > MIN_BUFFER_SIZE_SECONDS
    }

    private companion object {
        const val MIN_BUFFER_SIZE_SECONDS = 0.5
    }
}
