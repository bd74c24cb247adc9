/*
 * Keeps the list of cues that are currently on screen for one player and redraws them all whenever
 * a cue enters, a cue exits or the player changes.
 */
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.core.ads.attachSubtitleView
import com.bitmovin.player.core.ads.createSubtitleView
import com.bitmovin.player.core.subtitle2.toExoCue

/**
 * Shows the subtitle cues of a [player]: each cue from its CueEnter event until its CueExit
 * event.
 */
open class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The platform cue view is created and attached once; it is redrawn on each change.
     */
    private val cueView = createSubtitleView(context, attrs).also { attachSubtitleView(it) }
    /**
     * Cues stay in the order they entered.
     */
    private val activeCues = mutableListOf<Cue>()

    /** The player whose cues are shown; setting another one clears the shown cues. */
    var player: Player? = null
        set(value) {
            // Assigning the same player again keeps its subscriptions and the cues on screen.
            if (field == value) return
            field?.off(::onCueEnter)
            field?.off(::onCueExit)
            // Cleared and redrawn empty before the switch, so the old player's cues vanish even
            // when the new value is null.
            activeCues.clear()
            showCues()
            field = value
            value?.on(PlayerEvent.CueEnter::class, ::onCueEnter)
            value?.on(PlayerEvent.CueExit::class, ::onCueExit)
        }

    private fun onCueEnter(event: PlayerEvent.CueEnter) {
        // A cue that enters twice is listed twice.
        activeCues += event.cue
        showCues()
    }

    private fun onCueExit(event: PlayerEvent.CueExit) {
        // Removes only the first matching entry; a cue that is not listed is ignored.
        activeCues -= event.cue
        showCues()
    }

    private fun showCues() {
        // Converts the whole list on every change and replaces what is shown.
        cueView.setCues(activeCues.map { it.toExoCue() })
    }
}
