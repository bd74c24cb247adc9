/*
 * Supplies playback time while casting: currentTime mirrors the value in each PlayerState message
 * the messaging service delivers, from construction until dispose unsubscribes, and both offsets
 * to relative and absolute time are fixed at zero.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.event.PrivateCastEvent

internal class CastTimeProvider(
    private val castMessagingService: CastMessagingService,
) : PlaybackTimeProvider2 {
    override var currentTime = 0.0
        private set

    override val playbackTimeOffsetToRelativeTime: Double
        get() = 0.0
    override val playbackTimeOffsetToAbsoluteTime: Double
        get() = 0.0

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    private fun onPlayerState(state: PrivateCastEvent.PlayerState) {
        currentTime = state.playerState.currentTime
    }

    override fun dispose() {
        castMessagingService.unsubscribe(::onPlayerState)
    }
}
