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
     * Starts the playlist over from its first, or with ReplayMode.LastSource its last, source.
     */
    fun replay()

    /**
     * Seeks to a position within the current media.
     *
     * @param position The position in seconds to seek to.
     */
    fun seek(position: Double)

    /**
     * Seeks to a position within the given source.
     *
     * @param to The source to seek within.
     * @param position The position in seconds to seek to.
     */
    fun loadSource(to: CastSource, position: Double)

    /**
     * Seeks to a position within the given source.
     */
    fun seek(source: CastSource, position: Double) = loadSource(source, position)

    /**
     * Time shifts to the given offset.
     */
    fun timeShiftTo(position: Double, notifyOfSeek: Boolean)

    /**
     * Time shifts by the given offset.
     *
     * @param position The time shift offset in seconds.
     */
    fun timeShift(position: Double)

    /**
     * Seeks to a position within the current source.
     */
    fun seekInCurrentSource(position: Double, notifyOfSeek: Boolean)

    /**
     * Sets the seek mode.
     */
    fun setSeekMode(seekMode: SeekMode?)

    /**
     * The number of video frames dropped so far.
     */
    val droppedFrames: Int

    /**
     * Checks if the media is live.
     */
    val isLive: Boolean

    /**
     * The playback speed.
     */
    var playbackSpeed: Float

    /**
     * Sets a speed that overrides the playback speed until it is set to 0 again.
     *
     * @param speed The trick play speed.
     */
    fun setTrickPlaySpeed(speed: Float)
}

internal typealias Cast2 = PlaybackService
