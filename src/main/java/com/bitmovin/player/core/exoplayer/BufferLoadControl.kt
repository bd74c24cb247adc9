package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.core.media2.MediaUtils
import com.bitmovin.player.core.media2.TimeUnits
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.upstream.DefaultAllocator

/**
 * Min and max buffer are both 50000 ms, so loading aims to hold 50 s ahead. Playback starts after
 * 2.5 s buffered, or 5 s after a rebuffer. targetBufferBytes -1 lets the byte target be derived
 * from the track selection. Time thresholds take priority over that byte target.
 */
open class BufferLoadControl : DefaultLoadControl(
    DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
    /* minBufferMs = */ 50000,
    /* maxBufferMs = */ 50000,
    /* bufferForPlaybackMs = */ 2500,
    /* bufferForPlaybackAfterRebufferMs = */ 5000,
    /* targetBufferBytes = */ -1,
    /* prioritizeTimeOverSizeThresholds= */ true,
    /* backBufferDurationMs= */ DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS,
    /* retainBackBufferFromKeyframe = */ false
) {
    /**
     * Stored in microseconds. For example, 50,000,000 µs reads as 50.0 s.
     */
    val backBufferDurationSeconds: Double
        get() = TimeUnits.microsToSeconds(backBufferDurationUs)

    val maxBufferSeconds: Double
        get() = TimeUnits.microsToSeconds(maxBufferUs)

    private var continueLoadingEnabled = true

    /**
     * Size of the back buffer retained after playback of data defined in seconds.
     *
     * @param value Size of the back buffer in seconds.
     */
    fun setBackBufferDurationSeconds(value: Double) {
        // Seconds become microseconds here, so 2.5 is stored as 2,500,000 µs.
        setBackBufferDurationUs(MediaUtils.secondsToMicros(value))
    }

    /**
     * Minimum duration of data that must be loaded for playback to start or resume after
     * a seek.
     *
     * @param value Minimum duration to buffer in seconds.
     */
    fun setBufferForPlaybackSeconds(value: Double) {
        bufferForPlaybackUs = MediaUtils.secondsToMicros(value)
    }

    /**
     * Control whether a source should continue loading data so it can reach the max buffer size.
     */
    fun setContinueLoadingEnabled(value: Boolean) {
        continueLoadingEnabled = value
    }

    override fun shouldContinueLoading(playbackPositionUs: Long, bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        // When disabled, this returns false at any buffer level, including below the minimum
        // buffer. The parent's thresholds are never consulted.
        if (!continueLoadingEnabled) {
            return false
        }
        return super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)
    }

    /**
     * Minimum duration of data that must be loaded for playback to resume after a player
     * underrun defined in seconds.
     *
     * @param value Minimum duration to buffer in seconds.
     */
    fun setBufferForPlaybackAfterRebufferSeconds(value: Double) {
        bufferForPlaybackAfterRebufferUs = MediaUtils.secondsToMicros(value)
    }

    /**
     * Maximum player buffer to be used in seconds.
     *
     * @param value Maximum buffer to be used by the player in seconds.
     */
    fun setMaxBufferSeconds(value: Double) {
        // Setting this below the minimum buffer is not checked here.
        maxBufferUs = MediaUtils.secondsToMicros(value)
    }

    /**
     * Minimum player buffer to be used in seconds.
     *
     * @param value Minimum buffer to be used by the player in seconds.
     */
    fun setMinBufferSeconds(value: Double) {
        minBufferUs = MediaUtils.secondsToMicros(value)
    }

    companion object
}
