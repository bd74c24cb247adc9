/*
 * Keeps a cover view over the player output until playback has visibly started. Assigning `player`
 * moves the source-load, first-frame and time-changed listeners from the old player to the new
 * one. A source load shows the shutter again, and a time change hides it. The first rendered frame
 * hides it only when the style config allows. All visibility changes go through the posted
 * `show`/`hide` helpers.
 */
package com.bitmovin.player.ui.web.javascript

import android.view.View

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

class ShutterController(
    player: Player?,
    private val shutterView: View?,
) {

    /**
     * The setter detaches the previous player's listeners and attaches the new player's before
     * storing it, so at most one player drives the shutter.
     */
    var player: Player? = player
        set(value) {
            field?.run { removeListeners(this) }
            value?.run { addListeners(this) }

            field = value
        }

    init {
        shutterView?.show()
        // A property initializer does not run the setter, so this assignment is what registers the
        // listeners; the first `removeListeners` call targets the same player.
        this.player = player
    }

    private fun addListeners(player: Player) {
        player.on(SourceEvent.Load::class, ::onSourceLoad)
        player.on(PlayerEvent.RenderFirstFrame::class, ::onRenderFirstFrame)
        player.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
    }

    private fun removeListeners(player: Player) {
        player.off(::onSourceLoad)
        player.off(::onRenderFirstFrame)
        player.off(::onTimeChanged)
    }

    private fun onSourceLoad(event: SourceEvent.Load) = shutterView?.run { show() }

    private fun onRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        val config = player?.config
        // True only when `styleConfig` exists and its `isHideFirstFrame` is false; a missing
        // config or style config leaves the shutter shown until time advances.
        val hideFirstFrame = config?.styleConfig?.let { !it.isHideFirstFrame } ?: false

        if (player != null && hideFirstFrame) {
            shutterView?.hide()
        }
    }

    private fun onTimeChanged(event: PlayerEvent.TimeChanged) = shutterView?.run { hide() }
}
