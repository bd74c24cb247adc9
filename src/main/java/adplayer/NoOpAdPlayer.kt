/*
 * A stateless singleton given to the ads SDK as its video player; it answers every request the SDK
 * makes without any effect.
 */
package adplayer

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * The ad player of a player without its UI: the ads' video is not shown, so it loads and plays
 * nothing and never reports progress.
 */
object NoOpAdPlayer : VideoAdPlayer {
    /**
     * Callbacks are dropped, so the SDK never hears of loading, playing or ending from this
     * player.
     */
    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) = Unit

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) = Unit

    /**
     * Always returns the SDK's not-ready value, whatever the SDK has asked to play.
     */
    override fun getAdProgress(): VideoProgressUpdate = VideoProgressUpdate.VIDEO_TIME_NOT_READY

    override fun getVolume(): Int = 0

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) = Unit

    override fun playAd(adMediaInfo: AdMediaInfo) = Unit

    override fun pauseAd(adMediaInfo: AdMediaInfo) = Unit

    override fun stopAd(adMediaInfo: AdMediaInfo) = Unit

    override fun release() = Unit
}
