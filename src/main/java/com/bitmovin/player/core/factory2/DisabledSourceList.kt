/*
 * Stands in for the playlist API when the list cannot be edited, for example through the empty
 * source list below.
 */
package com.bitmovin.player.core.factory2

import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.factory.UnsupportedOperationReporter
import com.bitmovin.player.core.playback.CastSource

internal class DisabledSourceList(
    private val eventEmitter: EventEmitter,
) : PlaylistApi {
    /**
     * Always empty, so callers never see a source even after they call add.
     */
    override val sources: List<CastSource>
        get() = emptyList()

    /**
     * Every add, remove or seek only hands the event emitter and the operation name to the
     * unsupported-operation reporter; no state changes and nothing is thrown here.
     */
    override fun add(source: Source) {
        UnsupportedOperationReporter.report(eventEmitter, "add")
    }

    override fun remove(source: Source) {
        UnsupportedOperationReporter.report(eventEmitter, "remove")
    }

    override fun seek(source: Source, position: Double) {
        UnsupportedOperationReporter.report(eventEmitter, "seek")
    }

    override fun add(source: Source, index: Int) {
        UnsupportedOperationReporter.report(eventEmitter, "add")
    }

    override fun remove(index: Int) {
        UnsupportedOperationReporter.report(eventEmitter, "remove")
    }
}
