/*
 * Implements CastControls by delegating to the BitmovinCastManager singleton. The three state
 * properties read its current flags on every access. castStop and castVideo both post a dialog
 * request to the main handler, and castVideo also emits CastStart when showDialog returns true.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.events.EventEmitter3

internal class CastDialogController(
    private val mainHandler: Handler,
    private val eventEmitter: EventEmitter3,
) : CastControls {
    companion object {
        private fun showCastDialog() {
            BitmovinCastManager.getInstance().showDialog()
        }

        private fun showCastDialogAndEmit(player: CastDialogController) {
            if (BitmovinCastManager.getInstance().showDialog()) {
                player.eventEmitter.emit(PlayerEvent.CastStart())
            }
        }
    }

    override val isConnecting: Boolean get() =
        BitmovinCastManager.getInstance().isConnecting

    /**
     * castStop opens the same dialog rather than ending a session itself, and it ignores
     * showDialog's result, so no event follows.
     */
    override fun castStop() {
        mainHandler.post {
            showCastDialog()
        }
    }

    override fun castVideo() {
        mainHandler.post { showCastDialogAndEmit(this) }
    }

    override val isCastAvailable: Boolean get() =
        BitmovinCastManager.getInstance().isCastAvailable

    override val isCasting: Boolean get() =
        BitmovinCastManager.getInstance().isConnected
}
