/*
 * Defines the cast-only events as a sealed set of timestamped subclasses, so a when over
 * PrivateCastEvent can cover every case. Some carry the remote player state, some carry the arrays
 * of audio tracks, subtitle tracks and qualities available on the receiver, and some carry quality
 * changes that the receiver reports.
 */
package com.bitmovin.player.event

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.events.TimestampedEvent
import com.bitmovin.player.casting.PlayerState as RemotePlayerState

/**
 * Events between the player and its cast receiver, which are not handed to the application.
 */
sealed class PrivateCastEvent : TimestampedEvent() {
    /** The cast session is about to stop. */
    object CastStopping : PrivateCastEvent()

    /**
     * The receiver's PlayerState is imported as RemotePlayerState because this nested class has
     * the same name.
     */
    data class PlayerState(val playerState: RemotePlayerState) : PrivateCastEvent()

    /**
     * These array-holding events are plain classes, not data classes, so two of them are equal
     * only when they are the same instance.
     */
    class GetAvailableAudio(val audioTracks: Array<AudioTrack>) : PrivateCastEvent()

    class GetAvailableSubtitles(val subtitleTracks: Array<SubtitleTrack>) : PrivateCastEvent()

    class GetAvailableAudioQualities(val audioQualities: Array<AudioQuality>) : PrivateCastEvent()

    class GetAvailableVideoQualities(val videoQualities: Array<VideoQuality>) : PrivateCastEvent()

    /** The receiver changed the audio quality from [sourceQualityId] to [targetQualityId]. */
    data class RemoteAudioQualityChanged(val sourceQualityId: String?, val targetQualityId: String?) : PrivateCastEvent()

    /** The receiver changed the video quality from [sourceQualityId] to [targetQualityId]. */
    data class RemoteVideoQualityChanged(val sourceQualityId: String?, val targetQualityId: String?) : PrivateCastEvent()
}
