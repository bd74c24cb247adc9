/*
 * Adapts an AdAwarePlayer to IMA's VideoAdPlayer interface: IMA's load, play, pause and stop calls
 * go to the wrapped player, and progress and volume are read back from it. The AdMediaInfo from
 * the latest loadAd is kept so that callback adapters can attach it to each playback event.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.media2.secondsToMillisLong
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

internal class ImaVideoAdPlayer(
    private val bitmovinVideoAdPlayer: AdAwarePlayer,
) : VideoAdPlayer {

    private lateinit var mediaInfo: AdMediaInfo

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        // Passes a property reference, so each event reads the mediaInfo of the most recent
        // loadAd; an event before any loadAd throws UninitializedPropertyAccessException.
        bitmovinVideoAdPlayer.addVideoAdPlayerCallback(VideoAdPlayerCallbackAdapter(videoAdPlayerCallback, this::mediaInfo))
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // A negative duration is reported to IMA as not ready instead of as a progress value.
        return if (bitmovinVideoAdPlayer.duration < 0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(
                bitmovinVideoAdPlayer.currentTime.secondsToMillisLong(),
                bitmovinVideoAdPlayer.duration.secondsToMillisLong(),
            )
        }
    }

    override fun getVolume(): Int = bitmovinVideoAdPlayer.volume

    override fun loadAd(mediaInfo: AdMediaInfo, podInfo: AdPodInfo) {
        this.mediaInfo = mediaInfo
        bitmovinVideoAdPlayer.loadUrl(mediaInfo.url)
    }

    override fun pauseAd(mediaInfo: AdMediaInfo) {
        bitmovinVideoAdPlayer.pause()
    }

    override fun playAd(mediaInfo: AdMediaInfo) {
        bitmovinVideoAdPlayer.play()
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        // A new adapter can stand in here because adapters compare equal by their IMA callback
        // alone.
        bitmovinVideoAdPlayer.removeVideoAdPlayerCallback(VideoAdPlayerCallbackAdapter(videoAdPlayerCallback, ::mediaInfo))
    }

    override fun release() {
        bitmovinVideoAdPlayer.unload()
    }

    override fun stopAd(mediaInfo: AdMediaInfo) {
        bitmovinVideoAdPlayer.unload()
    }
}
