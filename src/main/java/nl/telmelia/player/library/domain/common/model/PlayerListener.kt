/*
 * Declares the callbacks a player reports its events through. Every method has an empty default
 * body, so an implementer overrides only the events it cares about. Most playback events carry a
 * Double time, while cast time updates carry a Long. Tracks and qualities each have four
 * callbacks: one item added, one item removed, the whole list replaced, and the selected item
 * switched.
 */
package nl.telmelia.player.library.domain.common.model

import app.media.tracks.AudioQuality2
import app.media.tracks.AudioTrack2
import app.media.tracks.SubtitleTrack2
import app.media.tracks.VideoQuality2

interface PlayerListener {
    fun onReady(time: Double) {}
    /**
     * The error arrives as a numeric code plus an optional message. `extra` is untyped, so a
     * listener must check its type before using it.
     */
    fun onPlayerError(
        time: Double,
        code: Int,
        message: String?,
        extra: Any?,
    ) {
    }

    fun onAdsLoaded(adCount: Int) {}
    fun onAdBreakFinished() {}
    fun onAdFinished(
        adIndex: Int,
        time: Double,
        duration: Int,
    ) {
    }

    fun onAdBreakStarted(adBreakDuration: Int) {}
    fun onAdStarted(
        adIndex: Int,
        time: Double,
        duration: Int,
    ) {
    }

    fun onSeek(
        from: Double,
        to: Double,
    ) {}

    fun onSourceLoaded(
        time: Double,
        playerSource: PlayerSource,
    ) {
    }

    fun onPlay(time: Double) {}
    fun onPlaying(time: Double) {}
    fun onPaused(time: Double) {}
    fun onFullScreenEntered(time: Double) {}
    fun onFullScreenExited(time: Double) {}
    fun onTimeChanged(time: Double) {}
    fun onProgressUpdated(time: Double) {}
    fun onPlaybackFinished(time: Double) {}
    fun onInactive(time: Double) {}
    fun onDestroy(time: Double) {}

    fun onSourceError(time: Double) {}

    fun onSourceLoad(time: Double) {}

    fun onStallStarted(time: Double) {}
    fun onStallEnded(time: Double) {}

    fun onCastAvailable() {}
    fun onCastWaitingForDevice() {}
    fun onCastStarted() {}
    /**
     * Unlike the other time callbacks, this one takes a Long, so it cannot be handled by the same
     * Double-based code without converting.
     */
    fun onCastTimeUpdated(time: Long) {}
    fun onCastStopped() {}

    fun onAudioTrackAdded(audioTrack: AudioTrack2) {}
    fun onAudioTrackRemoved(audioTrack: AudioTrack2) {}
    /**
     * Receives the complete lists from before and after the change, not a single added or removed
     * item.
     */
    fun onAudioTracksChanged(
        oldAudioTracks: List<AudioTrack2>,
        newAudioTracks: List<AudioTrack2>,
    ) {
    }

    /**
     * Both values are nullable, so either side may be null, for example when no track was selected
     * before the switch.
     */
    fun onAudioTrackChanged(
        oldAudioTrack: AudioTrack2?,
        newAudioTrack: AudioTrack2?,
    ) {
    }

    fun onSubtitleTrackAdded(track: SubtitleTrack2) {}
    fun onSubtitleTrackRemoved(track: SubtitleTrack2) {}
    fun onSubtitleTracksChanged(
        oldTracks: List<SubtitleTrack2>,
        newTracks: List<SubtitleTrack2>,
    ) {
    }

    /**
     * Both parameters are subtitle tracks, whatever their names say, and either may be null.
     */
    fun onSubtitleTrackChanged(
        oldAudioTrack: SubtitleTrack2?,
        newAudioTrack: SubtitleTrack2?,
    ) {
    }

    fun onVideoQualityAdded(videoQuality: VideoQuality2) {}
    fun onVideoQualityRemoved(videoQuality: VideoQuality2) {}
    fun onVideoQualitiesChanged(
        oldVideoQualities: List<VideoQuality2>,
        newVideoQualities: List<VideoQuality2>,
    ) {
    }

    fun onVideoQualityChanged(
        oldQuality: VideoQuality2?,
        newQuality: VideoQuality2?,
    ) {
    }

    fun onAudioQualityAdded(audioQuality: AudioQuality2) {}
    fun onAudioQualityRemoved(audioQuality: AudioQuality2) {}
    fun onAudioQualitiesChanged(
        oldAudioQualities: List<AudioQuality2>,
        newAudioQualities: List<AudioQuality2>,
    ) {
    }

    fun onAudioQualityChanged(
        oldQuality: AudioQuality2?,
        newQuality: AudioQuality2?,
    ) {
    }
}
