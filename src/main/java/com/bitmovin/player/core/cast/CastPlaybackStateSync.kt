/*
 * Copies the duration reported in the Cast receiver's player-state messages into the player store
 * under the currently active source id. The listener is registered on construction and removed in
 * dispose.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.event.PrivateCastEvent

internal class CastPlaybackStateSync(
    private val store: PlayerStore,
    private val castMessagingService: CastMessagingService
) : Disposable {

    /**
     * Kept in a field so dispose can pass the same lambda instance to off.
     */
    private val playerStateListener = { event: PrivateCastEvent.PlayerState ->
        val currentSourceId = store.playbackState.activeSourceId.value

        val action = SourceOperation.SetRemoteDuration(currentSourceId, event.playerState.duration)
        store.dispatch(action)
    }

    init {
        castMessagingService.on(PrivateCastEvent.PlayerState::class, playerStateListener)
    }

    override fun dispose() {
        castMessagingService.off(playerStateListener)
    }
}
