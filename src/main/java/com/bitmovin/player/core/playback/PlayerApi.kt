package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.api.playlist.PlaylistApi

/**
 * Internal Player API interface that defines the core functionality
 * for player operations. This interface is not part of the public API
 * and is intended for internal use within the player implementation.
 */
internal interface PlayerApi : Disposable {
    // region Playback State
    /**
     * Checks if the player is currently paused.
     * @return true if paused, false otherwise
     */
    val isPaused: Boolean

    /**
     * Checks if the player is currently playing.
     * @return true if playing, false otherwise
     */
    val isPlaying: Boolean

    /**
     * Checks if playback is currently stalled.
     * @return true if stalled, false otherwise
     */
    val isStalled: Boolean

    /**
     * Checks if an advertisement is currently playing.
     * @return true if an ad is playing, false otherwise
     */
    val isAd: Boolean
    // endregion

    // region Playback Control
    /**
     * Unloads the player.
     */
    fun unload()

    /**
     * Initiates playback.
     */
    fun play()

    /**
     * Pauses playback.
     */
    fun pause()

    /**
     * Seeks to the specified position.
     * @param time The time position to seek to in seconds
     */
    fun seek(time: Double)

    /**
     * Time shifts to the given offset.
     * @param timeShift The time shift offset in seconds
     */
    fun timeShift(timeShift: Double)

    /**
     * Loads the media that will be played later using the [play] method.
     */
    fun preload()
    // endregion

    // region Playhead Properties
    /**
     * Gets the current time of the playback in seconds
     * @return current position in seconds
     */
    val currentTime: Double

    /**
     * Gets the duration of the current media in seconds
     * @return duration in seconds
     */
    val duration: Double?

    /**
     * Gets the current time shift value relative to live stream
     * @return time shift value in seconds
     */
    val timeShift: Double

    /**
     * Gets the maximum time shift value relative to live stream
     * @return maximum time shift value in seconds
     */
    val maxTimeShift: Double

    /**
     * Gets the current playback speed value
     * @return current playback speed value
     */
    val playbackSpeed: Float

    /**
     * Sets the playback speed
     * @param playbackSpeed The new playback speed value
     */
    fun setPlaybackSpeed(playbackSpeed: Float)
    // endregion

    // region APIs and Components
    /**
     * Gets the active source
     * @return the active source
     */
    val activeSource: CastSource

    /**
     * Returns the current audio quality
     */
    val audioQuality: AudioQuality

    /**
     * Returns the current video quality
     */
    val videoQuality: VideoQuality

    /**
     * Returns the playlist
     */
    val playlist: PlaylistApi

    /**
     * Returns the low latency api
     */
    val lowLatency: LowLatencyApi

    /**
     * Returns the vr api
     */
    val vrApi: VrApi

    /**
     * Returns the buffer api
     */
    val buffer: BufferApi
    // endregion

    // region Ad Management
    /**
     * @see Player.scheduleAd
     */
    fun scheduleAd(ad: AdItem)

    /**
     * @see Player.skipAd
     */
    fun skipAd()
    // endregion

    // region Stats
    /**
     * Function that returns the number of dropped frames
     */
    val droppedVideoFrames: Int

    /**
     * Returns the video frame rate of the current playback
     */
    val currentVideoFrameRate: Float

    /**
     * Function to get the time offset to absolute time from
     * player internal playhead
     */
    val playbackTimeOffsetToAbsoluteTime: Double

    /**
     * Function to get the time offset to relative time from
     * player internal playhead
     */
    val playbackTimeOffsetToRelativeTime: Double

    // endregion

    // region Misc
    /**
     * Sets the max selectable video bitrate
     */
    fun setMaxSelectableVideoBitrate(maxSelectableBitrate: Int)
    // endregion
}
