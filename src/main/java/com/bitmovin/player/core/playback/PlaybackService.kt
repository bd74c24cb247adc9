package com.bitmovin.player.core.playback

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.base.internal.Disposable

/**
 * Interface for interacting with the playback service.
 */
internal interface PlaybackService : Disposable {
    /**
     * Starts playback.
     */
    fun play()

    /**
     * Pauses playback.
     */
    fun pause()

    /**
     * Resets the service.
     */
    fun reset()

    /**
     * Seeks to a position within the current media.
     *
     * @param position The position in seconds to seek to.
     */
    fun seek(position: Double)

    /**
     * Seeks to a position within the given source.
     *
     * @param source The source to seek within.
     * @param position The position in seconds to seek to.
     */
    fun seekSource(source: CastSource, position: Double)

    /**
     * Performs a relative seek.
     */
    fun seekRelative(positionOffset: Double, execute: Boolean)

    /**
     * Time shifts by the given offset.
     *
     * @param positionOffset The time shift offset in seconds.
     */
    fun timeShift(positionOffset: Double)

    /**
     * Seeks to a target position.
     */
    fun seekTo(targetPosition: Double, ignoreRealPosition: Boolean)

    /**
     * Sets the seek mode.
     */
    fun setPlayheadMode(playhead: SeekMode)

    /**
     * Gets the current state of the playback service.
     */
    val state: Int

    /**
     * Checks if the media is live.
     */
    val isLive: Boolean

    /**
     * Gets the current playback speed.
     */
    val playbackSpeed: Float

    /**
     * Updates the playback speed.
     *
     * @param speed The new playback speed.
     */
    fun updatePlaybackSpeed(speed: Float)

    /**
     * Sets the playback speed.
     *
     * @param speed The playback speed
     */
    fun setPlaybackSpeed(speed: Float)
}
