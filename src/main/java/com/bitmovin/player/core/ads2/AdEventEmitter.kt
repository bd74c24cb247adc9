/*
 * Turns ad playback into player events. startAdBreak emits the break-start and ad-start events and
 * opens a break. Quartiles are forwarded only while the break is open, and finishAdBreak emits
 * ad-finished and break-finished and then closes it. One flag, guarded by the instance lock in all
 * three methods, keeps quartile and finish events from being emitted outside a started break.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.livedge.LiveLatencyController

internal class AdEventEmitter(
    private val adPlayer: Player,
    private val eventEmitter: EventEmitter3,
    private val timeService: LiveLatencyController
) : AdPlaybackListener {

    /**
     * Set only after both start events are emitted and cleared after both finish events, so a
     * repeated finishAdBreak emits nothing.
     */
    private var adBreakActive = false

    @Synchronized
    fun startAdBreak(scheduledAdItem: AdItemController) {
        // The stream time from timeService is converted by the ad item for AdStarted, while the ad
        // duration comes from the ad player.
        val streamTime = timeService.duration
        val startTime = scheduledAdItem.adItem.position

        eventEmitter.emit(PlayerEvent.AdBreakStarted(scheduledAdItem.adBreak))
        eventEmitter.emit(
            PlayerEvent.AdStarted(
                AdSourceType.Progressive,
                scheduledAdItem.ad?.clickThroughUrl,
                0,
                adPlayer.duration,
                scheduledAdItem.resolveTimeValue(streamTime),
                startTime,
                0.0,
                scheduledAdItem.ad,
            )
        )

        adBreakActive = true
    }

    @Synchronized
    override fun onAdQuartile(quartile: AdQuartile) {
        super.onAdQuartile(quartile)
        if (!adBreakActive) {
            return
        }

        eventEmitter.emit(PlayerEvent.AdQuartile(quartile))
    }

    @Synchronized
    fun finishAdBreak(scheduledAdItem: AdItemController) {
        if (!adBreakActive) {
            return
        }

        eventEmitter.emit(PlayerEvent.AdFinished(scheduledAdItem.ad))
        eventEmitter.emit(PlayerEvent.AdBreakFinished(scheduledAdItem.adBreak))

        adBreakActive = false
    }
}
