/*
 * Resolves sources by combining the store's ids with the registry's objects: the active id and the
 * list order come from the store. getSource and getActiveSource throw when nothing matches, while
 * the find variants return null.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.state.PlayerStore

/**
 * A source provider and lookup that uses the store to get the active source and sources.
 */
internal class StoreSourceLookup(private val store: PlayerStore, private val sourceRegistry: PlaylistSink) :
    SourceProvider {
    override fun getActiveSource(): CastSource {
        return findActiveSource() ?: error("There is no active source")
    }

    override fun findActiveSource(): CastSource? {
        return findSource(store.playbackState.activeSourceId.value)
    }

    override fun getSources(): List<CastSource> {
        // Each id must exist in the registry, or first throws NoSuchElementException.
        return store.playbackState.sourceIds.value.map { getSource(it) }
    }

    override fun getSource(id: String): CastSource {
        return sourceRegistry.getSources().first { it.id == id }
    }

    override fun findSource(id: String): CastSource? {
        return sourceRegistry.getSources().firstOrNull { it.id == id }
    }
}
