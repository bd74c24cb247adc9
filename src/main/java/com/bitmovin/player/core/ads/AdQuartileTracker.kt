/*
 * Forwards every time change to the ad playback listeners as progress, and sends each listener a
 * one-time quartile notification when playback passes each of three quartile points. The fraction
 * reached is the event time divided by the current duration, compared with each quartile's
 * percentage; the listeners are re-read on every call.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads2.AdPlaybackListener

/**
 * Tracks the progress of the ad and sends tracking callbacks when 25%, 50% and 75% of the ad have elapsed.
 */
internal class AdQuartileTracker(
    private val getVideoAdPlayerCallbacks: () -> List<AdPlaybackListener>,
    private val getCurrentTime: () -> Double,
    private val getDuration: () -> Double,
) : EventListener<PlayerEvent.TimeChanged> {

    /**
     * Holds whether each quartile has already been reported, so a quartile fires once per crossing
     * rather than on every later time change.
     */
    private val quartileReached: MutableMap<AdQuartile, Boolean> = mutableMapOf(
        AdQuartile.FirstQuartile to false,
        AdQuartile.MidPoint to false,
        AdQuartile.ThirdQuartile to false,
    )

    @Synchronized
    override fun onEvent(event: PlayerEvent.TimeChanged) {
        getVideoAdPlayerCallbacks().forEach { it.onAdProgress(getCurrentTime(), getDuration()) }

        // A zero duration skips quartile checks entirely, avoiding division by zero before the ad
        // duration is known.
        getDuration().takeIf { it != 0.0 }?.apply {
            quartileReached.forEach { (quartile, reached) ->
                val quartileTime = event.time / this
                // Falling back below a quartile, for example after seeking back, clears its flag,
                // so crossing it again notifies the listeners again.
                if (quartileTime < quartile.percentage) {
                    quartileReached[quartile] = false
                } else if (reached != true) {
                    quartileReached[quartile] = true
                    notifyQuartile(quartile)
                }
            }
        }
    }

    private fun notifyQuartile(quartile: AdQuartile) {
        getVideoAdPlayerCallbacks().forEach { it.onAdQuartile(quartile) }
    }
}
