/*
 * Bridges the Bitmovin player view's fullscreen callbacks to an optional NPOFullScreenHandler.
 * attachedToPlayer installs a handler that forwards each callback to npoFullScreenHandler, read at
 * call time so it can be set after attaching, and detachFromPlayer removes it.
 */
package nl.telmelia.player.library.presentation.model

import com.bitmovin.player.api.ui.FullscreenHandler
import fullscreen.notifyFullscreenChanged
import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView
import player.NPOPlayer

class NPOVideoPlayerFullScreenHandler(private val npoVideoPlayerView: NPOVideoPlayerView) {
    var npoFullScreenHandler: NPOFullScreenHandler? = null

    fun attachedToPlayer(npoPlayer: NPOPlayer) {
        npoVideoPlayerView.getPlayerView().setFullscreenHandler(object : FullscreenHandler {
            override fun onFullscreenRequested() {
                npoFullScreenHandler?.onFullscreenRequested()
                // The player is notified after the handler acts, using isFullscreen() as reported
                // by that handler.
                npoPlayer.notifyFullscreenChanged(isFullscreen())
            }

            override fun onFullscreenExitRequested() {
                npoFullScreenHandler?.onFullscreenExitRequested()
                npoPlayer.notifyFullscreenChanged(isFullscreen())
            }

            override fun onPause() {
                npoFullScreenHandler?.onPause()
            }

            override fun onResume() {
                npoFullScreenHandler?.onResume()
            }

            override fun onDestroy() {
                npoFullScreenHandler?.onDestroy()
            }

            override fun isFullscreen(): Boolean {
                // Without a handler, the view is reported as not fullscreen.
                return npoFullScreenHandler?.isFullscreen() ?: false
            }

        })
    }

    fun detachFromPlayer() {
        npoVideoPlayerView.getPlayerView().fullscreenHandler = null
    }
}
