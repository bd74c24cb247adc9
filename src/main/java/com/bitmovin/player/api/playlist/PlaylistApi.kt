/*
 * Exposes the sources of the loaded playlist and edits to it, either by source or by index.
 */
package com.bitmovin.player.api.playlist

import com.bitmovin.player.api.source.Source

/**
 * The loaded playlist: its sources, and changes to it.
 */
interface PlaylistApi {
    val sources: List<Source>

    fun add(source: Source)

    fun add(source: Source, index: Int)

    fun remove(source: Source)

    /**
     * Removes by position in sources rather than by the source object.
     */
    fun remove(index: Int)

    /**
     * Seeks to [position] seconds in [source], which becomes the playing source.
     */
    fun seek(source: Source, position: Double)
}
