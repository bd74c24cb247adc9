/*
 * Groups the objects built for one playlist configuration: a playlist sink, a player API object
 * and a factory that creates per-source components from a source id.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.playback.PlayerApi
import com.bitmovin.player.core.playback.PlaylistSink

internal interface PlaylistComponents {
    val sourceRegistry: PlaylistSink
    val sourceProvider: PlayerApi
    val sourceFactory: SourceComponents.SourceComponentsFactory

    fun interface PlaylistFactory {
        fun create(playlistConfig: PlaylistConfig): PlaylistComponents
    }
}
