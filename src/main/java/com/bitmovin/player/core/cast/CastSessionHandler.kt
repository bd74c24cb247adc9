/*
 * Keeps the active cast source and reports each change to the playlist transition handler as a
 * from/to pair. A change comes from loadSource or from a CastStopped player event, which clears
 * the source. Dispose stops listening for that event.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.factory2.PlaylistTransitionHandler
import com.bitmovin.player.core.playback.CastSource

internal class CastSessionHandler(
    private val eventEmitter: EventEmitter3,
    private val playlistTransitioningService: PlaylistTransitionHandler
) : CastSourcesManager {

    /**
     * The current cast source; null before the first load and after casting stops.
     */
    private var castSession: CastSource? = null

    init {
        eventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
    }

    override fun loadSource(source: CastSource?) {
        val prevSource = castSession
        castSession = source

        playlistTransitioningService.onTransition(
            from = prevSource,
            to = source
        )
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        val prevSource = castSession
        castSession = null

        playlistTransitioningService.onTransition(
            from = prevSource,
            to = null
        )
    }

    override fun dispose() {
        eventEmitter.off(::onCastStopped)
    }
}
