/*
 * Registers the cast playback as a listener on the latency controller, then returns the same
 * object typed as a playback service.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.playback.CastPlayback
import com.bitmovin.player.core.playback.PlaybackService

internal abstract class PlaybackServiceModule {
    companion object {
        fun attachTimeService(
            playbackService: CastPlayback,
            timeService: LiveLatencyController
        ): PlaybackService {
            // Registration happens before the return, so callers receive an already subscribed
            // instance.
            timeService.addListener(playbackService)
            return playbackService
        }
    }
}
