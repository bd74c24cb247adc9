package com.bitmovin.player.api.event

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.WarningEvent
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.ImpressionData
import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.advertising.AdQuartile as Quartile
import com.bitmovin.player.api.metadata.Metadata as MetadataEntries

/**
 * Events that the player emits.
 */
sealed class PlayerEvent : Event() {
    /** A playlist was loaded into the player. */
    class Active : PlayerEvent()

    /** The player has no playlist any more. */
    class Inactive : PlayerEvent()

    /** The player is being destroyed. */
    class Destroy : PlayerEvent()

    /** The player is ready to play the current source. */
    class Ready : PlayerEvent()

    class Error(
        override val code: PlayerErrorCode,
        override val message: String,
        data: Any? = null,
    ) : PlayerEvent(), ErrorEvent {
        /** Kept out of the constructor properties because it is any object, such as the cause. */
        override val data: Any? = data
    }

    data class Warning(override val code: PlayerWarningCode, override val message: String) : PlayerEvent(), WarningEvent

    data class Info(val message: String) : PlayerEvent()

    data class Impression(val data: ImpressionData) : PlayerEvent()

    data class LicenseValidated(val data: LicenseData) : PlayerEvent()

    /** Playback was asked to start at [time]. */
    data class Play(val time: Double) : PlayerEvent()

    /** Playback started at [time]. */
    data class Playing(val time: Double) : PlayerEvent()

    data class Paused(val time: Double) : PlayerEvent()

    class PlaybackFinished : PlayerEvent()

    data class TimeChanged(val time: Double) : PlayerEvent()

    data class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()

    class Seeked : PlayerEvent()

    /** A time shift from [position] to [target], both in seconds relative to the live edge. */
    data class TimeShift(val position: Double, val target: Double) : PlayerEvent()

    class TimeShifted : PlayerEvent()

    class StallStarted : PlayerEvent()

    class StallEnded : PlayerEvent()

    class Muted : PlayerEvent()

    class Unmuted : PlayerEvent()

    class RenderFirstFrame : PlayerEvent()

    class DvrWindowExceeded : PlayerEvent()

    data class DroppedVideoFrames(val droppedFrames: Int, val elapsedTime: Double) : PlayerEvent()

    data class VideoSizeChanged(val width: Int, val height: Int, val aspectRatio: Float) : PlayerEvent()

    data class VideoPlaybackQualityChanged(
        val oldVideoQuality: VideoQuality?,
        val newVideoQuality: VideoQuality?,
    ) : PlayerEvent()

    data class AudioPlaybackQualityChanged(
        val oldAudioQuality: AudioQuality?,
        val newAudioQuality: AudioQuality?,
    ) : PlayerEvent()

    data class Metadata(val metadata: MetadataEntries, val type: String) : PlayerEvent()

    data class CueEnter(val cue: Cue) : PlayerEvent()

    data class CueExit(val cue: Cue) : PlayerEvent()

    data class SourceAdded(val source: Source, val index: Int) : PlayerEvent()

    data class SourceRemoved(val source: Source, val index: Int) : PlayerEvent()

    /** The playlist moved on from the source [from] to the source [to]. */
    data class PlaylistTransition(val from: Source, val to: Source) : PlayerEvent()

    class FullscreenEnabled : PlayerEvent()

    class FullscreenDisabled : PlayerEvent()

    class FullscreenEnter : PlayerEvent()

    class FullscreenExit : PlayerEvent()

    data class PictureInPictureAvailabilityChanged(val isPictureInPictureAvailable: Boolean) : PlayerEvent()

    class PictureInPictureEnter : PlayerEvent()

    class PictureInPictureExit : PlayerEvent()

    data class ScalingModeChanged(val from: ScalingMode, val to: ScalingMode) : PlayerEvent()

    data class VrStereoChanged(val isStereo: Boolean) : PlayerEvent()

    class VrViewingDirectionChange : PlayerEvent()

    class VrViewingDirectionChanged : PlayerEvent()

    class CastAvailable : PlayerEvent()

    class CastStart : PlayerEvent()

    data class CastWaitingForDevice(val castPayload: CastPayload) : PlayerEvent()

    /** A cast session started on the device named [deviceName]. */
    data class CastStarted(val deviceName: String?) : PlayerEvent()

    class CastStopped : PlayerEvent()

    class CastPlaying : PlayerEvent()

    class CastPaused : PlayerEvent()

    class CastPlaybackFinished : PlayerEvent()

    class CastTimeUpdated : PlayerEvent()

    data class AdManifestLoad(val adConfig: AdConfig, val adBreak: AdBreak?) : PlayerEvent()

    /** The ad manifest was loaded in [downloadTime] milliseconds. */
    data class AdManifestLoaded(val adConfig: AdConfig, val adBreak: AdBreak?, val downloadTime: Long) : PlayerEvent()

    data class AdScheduled(val numberOfAds: Int) : PlayerEvent()

    data class AdBreakStarted(val adBreak: AdBreak?) : PlayerEvent()

    data class AdBreakFinished(val adBreak: AdBreak?) : PlayerEvent()

    data class AdStarted(
        val clientType: AdSourceType?,
        val clickThroughUrl: String?,
        val indexInQueue: Int,
        val duration: Double,
        val timeOffset: Double,
        val position: String?,
        val skipOffset: Double,
        val ad: Ad?,
    ) : PlayerEvent()

    data class AdQuartile(val quartile: Quartile) : PlayerEvent()

    data class AdFinished(val ad: Ad?) : PlayerEvent()

    data class AdSkipped(val ad: Ad?) : PlayerEvent()

    data class AdClicked(val clickThroughUrl: String?) : PlayerEvent()

    data class AdLinearityChanged(val isLinear: Boolean) : PlayerEvent()

    data class AdError(
        val adItem: AdItem?,
        val code: Int,
        val message: String?,
        val adConfig: AdConfig?,
    ) : PlayerEvent()
}
