/*
 * Builds the playback reducer from the playlist and player configs, and subscribes a playback
 * controller to the latency controller.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.ads.toInternalSources
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.state.MutableStateHolder
import com.bitmovin.player.core.state.PlaybackReducer

internal abstract class PlaylistStateModule {
    companion object {
        fun buildSourceConfig(
            playerConfig: PlayerConfig,
            playlistConfig: PlaylistConfig,
        ): PlaybackReducer {
            // Ids follow the order in which toInternalSources returns the sources. The first two
            // state holders are seeded from this list.
            val sourceIds = playlistConfig.toInternalSources().map { it.id }
            // Preload is taken from the player's adaptation config, not from the playlist.
            return PlaybackReducer(
                MutableStateHolder(sourceIds),
                MutableStateHolder(a5.q_2.O2(sourceIds)),
                preload = MutableStateHolder(playerConfig.adaptationConfig.preload),
            )
        }

        fun attachPlaybackService(
            playbackService: PlaybackController,
            timeService: LiveLatencyController,
        ): PlaybackService {
            // The controller is registered as a listener before it is returned, the same pattern
            // the cast playback module uses.
            timeService.addListener(playbackService)
            return playbackService
        }
    }
}
