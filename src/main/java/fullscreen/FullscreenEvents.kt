/*
 * Finds the listener hub of a Bitmovin-backed player and tells every listener of a fullscreen
 * change, with the current position.
 */
package fullscreen

import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import player.NPOPlayer

/**
 * Tells the player's listeners that the player view entered or left fullscreen.
 */
fun NPOPlayer.notifyFullscreenChanged(isFullscreen: Boolean) {
    // Any other player has no hub, so nothing happens.
    val hub = (this as? NPOPlayerBitmovin)?.listenerHub ?: return
    val position = hub.currentPosition()
    hub.listeners.forEach {
        if (isFullscreen) it.onFullScreenEntered(position) else it.onFullScreenExited(position)
    }
}
