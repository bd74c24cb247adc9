/*
 * Bridges ad playback callbacks to an event tracker and the ad player for the item given to
 * setCurrentAdItem. On ad start the tracker is asked to start a fallback ad, and content is paused
 * only if it did. On ad end content resumes only if the tracker reports the ad as finished.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ads.AdAwarePlayer

internal class AdPlaybackController(
    private val adPlayer: ImaAdPlayer,
    private val bitmovinVideoAdPlayer: AdAwarePlayer,
    private val adEventSender: AdEventTracker,
) : SwitchBindingHost, AdPlaybackListener {

    private var currentAdItem: AdItemController? = null

    override fun onAdStart() {
        // With no current item the start is ignored and content is not paused.
        val adItem = currentAdItem ?: return
        val started = adEventSender.tryStartFallbackAd(
            adDuration = bitmovinVideoAdPlayer.duration,
            skipTimeOffset = -1.0,
            scheduledAdItem = adItem
        )

        if (started) {
            adPlayer.setContentPauseRequested()
        }
    }

    override fun onAdQuartile(quartile: AdQuartile) {
        adEventSender.compensateMissingAdQuartile(quartile)
    }

    override fun onSourceChanged(sourceConfig: SourceConfig) {
        // Stored on the current item; dropped when none is set.
        currentAdItem?.sourceConfig = sourceConfig
    }

    override fun setCurrentAdItem(adItem: AdItemController?) {
        currentAdItem = adItem
    }

    override fun onAdEnd() {
        val adFinished = adEventSender.compensateMissingAdFinished(currentAdItem)
        if (adFinished) {
            adPlayer.resumeContentAfterAd()
        }
    }

}
