/*
 * Turns each cue update from the media player into CueExit and CueEnter events. Every update first
 * exits all active cues, then enters the new ones, converted with the current playback time as
 * their start. This keeps activeCues matching the latest update. Once dispose has run, updates are
 * ignored.
 */
package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.core.exoplayer.ExoPlayerCueListener
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.state.PlayerStore
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.Cue as ExoCue

internal class ExternalCueManager(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val exoPlayer: ExoPlayerWrapper
) : CueController, SubtitleTrackController {
    private val activeCues = mutableListOf<Cue>()
    private var disposed = false

    private val cueListener = object : ExoPlayerCueListener {
        override fun onCues(cues: CueGroup) {
            updateCues(cues.cues)
        }
    }

    init {
        exoPlayer.addListener(cueListener)
    }

    private fun clearCues() {
        // cueExit removes the head on each pass, so the loop ends once the list is empty;
        // iterating directly would modify the list during iteration.
        while (activeCues.size > 0) {
            cueExit(activeCues[0])
        }
    }

    override fun cueEnter(cue: Cue) {
        activeCues.add(cue)
        eventEmitter.emit(PlayerEvent.CueEnter(cue))
    }

    override fun cueExit(cue: Cue) {
        activeCues.remove(cue)
        eventEmitter.emit(PlayerEvent.CueExit(cue))
    }

    override fun dispose() {
        this.exoPlayer.removeListener(cueListener)
        disposed = true
    }

    private fun updateCues(cues: List<ExoCue>?) {
        if (disposed) {
            return
        }

        clearCues()

        if (cues == null) {
            return
        }

        // All cues in one update share the same start time, which is read once from the store.
        val start = store.playbackState.playbackTime.value

        for (cue in cues) {
            cueEnter(cue.toApiCue(start))
        }
    }
}
