/*
 * Connects the renderer held in VrRendererHolder to the orientation controller and the player's
 * sources. Construction gives orientationHandler the source provider, subscribes to playlist
 * transitions, applies the current source's config, listens for renderer swaps and attaches the
 * update callback. From then on, each renderer update goes to orientationHandler.update, and each
 * transition pushes the new source config and stereo flag. dispose undoes these steps.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.orientation.VrController
import com.bitmovin.player.core.playback.SourceProvider

internal class VrRendererController(
    private val eventEmitter: EventEmitter3,
    private val sourceProvider: SourceProvider,
    private val orientationHandler: VrController,
    private val vrApi: VrApi,
    private val vrRendererHolder: VrRendererHolder,
) : VrComponent {

    /**
     * Set last in dispose. The callback checks this flag, so an update that arrives after disposal
     * is dropped instead of reaching orientationHandler, whose source has been cleared.
     */
    private var disposed = false

    private val updateCallback = VrRenderer.UpdateCallback {
        if (disposed) return@UpdateCallback
        orientationHandler.update(it)
    }

    init {
        orientationHandler.setSource(sourceProvider)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        applySourceConfig(sourceProvider.currentSource.config)
        vrRendererHolder.rendererListener = ::updateVrRenderer
        vrRendererHolder.renderer?.addUpdateCallback(updateCallback)
    }

    override fun dispose() {
        vrRendererHolder.rendererListener = null
        vrRendererHolder.renderer?.removeUpdateCallback(updateCallback)
        vrRendererHolder.renderer?.setSourceConfig(null)
        eventEmitter.off(::onPlaylistTransition)
        orientationHandler.setSource(null)
        disposed = true
    }

    private fun onPlaylistTransition(transition: PlayerEvent.PlaylistTransition) {
        applySourceConfig(transition.to.config)
    }

    /**
     * The renderer may be absent, but isStereo is still set from the source's vrConfig, so a mono
     * source that follows a stereo one sets it back to false.
     */
    private fun applySourceConfig(config: SourceConfig) {
        vrRendererHolder.renderer?.setSourceConfig(config)
        vrApi.isStereo = config.vrConfig.isStereo
    }

    // Moves the source config and the update callback from the old renderer to the new one.
    private fun updateVrRenderer(oldRenderer: VrRenderer?, newRenderer: VrRenderer?) {
        oldRenderer?.setSourceConfig(null)
        oldRenderer?.removeUpdateCallback(updateCallback)

        // activeSource may be null, in which case the new renderer gets a null config, the same
        // value dispose uses to clear a renderer.
        newRenderer?.setSourceConfig(sourceProvider.activeSource?.config)

        newRenderer?.addUpdateCallback(updateCallback)
    }
}
