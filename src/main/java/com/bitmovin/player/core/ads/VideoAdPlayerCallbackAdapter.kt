/*
 * Turns the player's ad playback events into IMA VideoAdPlayerCallback calls. Each call carries
 * the AdMediaInfo returned by a supplier function, which is read when the event fires.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.ads2.AdPlaybackListener
import com.bitmovin.player.core.media2.secondsToMillisLong
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

internal class VideoAdPlayerCallbackAdapter(
    private val imaCallback: VideoAdPlayer.VideoAdPlayerCallback,
    private val getAdMediaInfo: () -> AdMediaInfo,
) : AdPlaybackListener {

    override fun onAdStart() {
        imaCallback.onPlay(getAdMediaInfo())
    }

    override fun onAdError() {
        imaCallback.onError(getAdMediaInfo())
    }

    /**
     * The time arguments of resume and pause are dropped, so IMA receives only the media info.
     */
    override fun onAdResume(time: Double) {
        imaCallback.onResume(getAdMediaInfo())
    }

    override fun onAdPause(time: Double) {
        imaCallback.onPause(getAdMediaInfo())
    }

    /**
     * Both values go through secondsToMillisLong before they are wrapped in a VideoProgressUpdate.
     */
    override fun onAdProgress(time: Double, duration: Double) {
        imaCallback.onAdProgress(
            getAdMediaInfo(),
            VideoProgressUpdate(time.secondsToMillisLong(), duration.secondsToMillisLong()),
        )
    }

    override fun onAdLoaded() {
        imaCallback.onLoaded(getAdMediaInfo())
    }

    override fun onAdEnd() {
        imaCallback.onEnded(getAdMediaInfo())
    }

    /**
     * This is the only event sent without media info.
     */
    override fun onContentComplete() {
        imaCallback.onContentComplete()
    }

    private fun getAdMediaInfo(): AdMediaInfo {
        return getAdMediaInfo.invoke()
    }

    /**
     * Equality and hash ignore the media info supplier, so two adapters that wrap the same IMA
     * callback are interchangeable, which lets removal find the one added earlier.
     */
    override fun equals(other: Any?): Boolean =
        other is VideoAdPlayerCallbackAdapter && imaCallback == other.imaCallback

    override fun hashCode(): Int = imaCallback.hashCode()
}
