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

    fun addSource(source: Media, index: Int)

    fun removeSource(source: Media)

    fun getSources(): List<Media>

    fun register(playbackSessionComponent: PlaylistComponents) = initialize(playbackSessionComponent)

    fun register(source: Media, index: Int) = addSource(source, index)

    fun unregister(source: Media) = removeSource(source)
}
