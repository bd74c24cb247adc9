/*
 * Receives fullscreen enter and exit requests and lifecycle events, and reports fullscreen state.
 */
package nl.telmelia.player.library.domain.player.model

interface NPOFullScreenHandler {
    fun onFullscreenRequested()
    fun onFullscreenExitRequested()
    fun onPause()
    fun onResume()
    fun onDestroy()
    fun isFullscreen(): Boolean
}
