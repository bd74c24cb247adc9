package com.bitmovin.player.core.playback

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.di.PlaylistComponents

/**
 * Holds the sources of a playlist and attaches each to the components of the playlist session.
 */
internal interface PlaylistSink : Disposable {
    /**
     * Attaches the playlist's initial sources to the given playlist session.
     */
    fun initialize(playbackSessionComponent: PlaylistComponents)

    fun addSource(source: CastSource, index: Int)

    fun removeSource(source: CastSource)

    fun getSources(): List<CastSource>

    fun register(playbackSessionComponent: PlaylistComponents) = initialize(playbackSessionComponent)

    fun register(source: CastSource, index: Int) = addSource(source, index)

    fun unregister(source: CastSource) = removeSource(source)
}
