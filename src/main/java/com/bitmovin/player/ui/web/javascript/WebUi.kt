/*
 * Extends the UI listener with nullable setters for the player and the message handler, plus a
 * release call.
 */
package com.bitmovin.player.ui.web.javascript

import com.bitmovin.player.api.Player
import com.bitmovin.player.ui.CustomMessageHandler

/**
 * The web player UI of a player view: it shows the UI for a player and passes custom messages.
 */
internal interface WebUi : PlayerUiListener {
    fun setPlayer(player: Player?)

    fun setCustomMessageHandler(handler: CustomMessageHandler?)

    fun release()
}
