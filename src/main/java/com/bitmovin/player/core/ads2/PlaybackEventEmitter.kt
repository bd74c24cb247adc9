/*
 * Maps ad playback callbacks to the player's Play, Playing, Paused and TimeChanged events.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.events.EventEmitter3

internal class PlaybackEventEmitter(
    private val eventEmitter: EventEmitter3
) : AdPlaybackObserver {

    /**
     * Playing is held back until a resume has emitted Play, and a source change resets this, so
     * each source needs a resume first.
     */
    private var playbackStarted: Boolean = false

    override fun onAdPlaying(time: Double) {
        if (playbackStarted) {
            eventEmitter.emit(PlayerEvent.Playing(time))
        }
    }

    override fun onAdResume(time: Double) {
        eventEmitter.emit(PlayerEvent.Play(time))
        playbackStarted = true
    }

    override fun onSourceChanged(sourceConfig: SourceConfig) {
        playbackStarted = false
    }

    override fun onAdPause(time: Double) {
        eventEmitter.emit(PlayerEvent.Paused(time))
    }

    /**
     * Only the time is reported; duration is ignored.
     */
    override fun onAdProgress(time: Double, duration: Double) {
        eventEmitter.emit(PlayerEvent.TimeChanged(time))
    }
}
