/*
 * Sends each ad item to the player registered for its source type. Pause, play, release and skip
 * go to every registered player. isAd is true when any player reports an ad. An item whose type
 * has no player is dropped after a warning event and a log entry, so nothing plays it.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter3

internal class DefaultAdPlayerManager(
    private val players: Map<AdSourceType, AdPlayer>,
    private val eventEmitter: EventEmitter3,
) : AdPlayer {

    override fun dispatchAd(scheduledAdItem: AdItemController) {
        val player = players[scheduledAdItem.sourceType]
        if (player == null) {
            val message = "No ad player registered for ad type ${scheduledAdItem.sourceType}."

            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
            adPlayerLogger.warn(message)

            return
        }

        player.dispatchAd(scheduledAdItem)
    }

    /**
     * False when no players are registered.
     */
    override fun isAd(): Boolean = players.values.any { it.isAd() }

    override fun pause() {
        players.values.forEach { it.pause() }
    }

    override fun play() {
        players.values.forEach { it.play() }
    }

    override fun release() {
        players.values.forEach { it.release() }
    }

    override fun skip() {
        players.values.forEach { it.skip() }
    }
}
