/*
 * Applies playlist edits and seeks to local playback and, when present, to a remote cast session.
 * Each add or remove updates the source registry, then the local playlist manager, then the
 * optional remote queue loader. Reads come from the source provider. A seek goes to the remote
 * service while the store reports a connected state, otherwise to the local one.
 */
package com.bitmovin.player.core.factory2

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.CastRemoteSourceLoader
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.factory.UnsupportedOperationReporter
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.playback.PlaylistManager
import com.bitmovin.player.core.playback.PlaylistSink
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.PlayerStore

internal class SourceListManager(
    private val store: PlayerStore,
    private val sourceRegistry: PlaylistSink,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter,
    private val localSourceLoader: PlaylistManager,
    private val remoteSourceLoader: CastRemoteSourceLoader?,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
) : Playlist {
    override val sources: List<CastSource>
        get() = sourceProvider.sources

    private fun removeSourceAt(source: Source, index: Int) {
        // Removing the active source is refused with an incorrect-API-usage warning, and no list
        // changes.
        if (source.isActive) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.IncorrectApiUsage,
                    "The current active source must not be removed.",
                ),
            )
            return
        }
        val castSource = source as CastSource
        sourceRegistry.unregister(castSource)
        localSourceLoader.removeSource(castSource, index)
        remoteSourceLoader?.removeQueueItem(source)
    }

    override fun add(source: Source) {
        // Appends by passing the current size as the index, so 3 sources give index 3; if the
        // playlist is empty, the indexed add ignores it.
        add(source, sourceProvider.sources.lastIndex + 1)
    }

    override fun remove(source: Source) {
        // A source that is not in the list gives -1 from indexOf and is ignored.
        sourceProvider.sources.indexOf(source).takeIf { it != -1 }?.let {
            removeSourceAt(source, it)
        }
    }

    override fun seek(source: Source, position: Double) {
        val castSource = source as CastSource
        // An active live source cannot be seeked, so only the reporter is told and no service is
        // called.
        if (source.isActive && castSource.isLive) {
            UnsupportedOperationReporter.report(eventEmitter)
            return
        }

        // While connected, a missing remote service means the seek does nothing.
        if (store.state.connectionState.value == ConnectionState.Connected) {
            remotePlaybackService?.seek(castSource, position)
        } else {
            localPlaybackService.seek(castSource, position)
        }
    }

    override fun add(source: Source, index: Int) {
        val castSource = source as CastSource
        if (sourceProvider.sources.isEmpty()) return // Sources are only added to an existing playlist
        // Valid indices run from 0 to the size inclusive, for example 0..3 for 3 sources, where 3
        // appends; other indices are ignored without a warning.
        if (index !in 0..sourceProvider.sources.lastIndex + 1) return

        sourceRegistry.register(castSource, index)
        localSourceLoader.addSource(castSource, index)
        remoteSourceLoader?.queueItem(castSource, index)
    }

    override fun remove(index: Int) {
        // Only existing positions, 0 to size minus one, can be removed.
        if (index !in 0..sourceProvider.sources.lastIndex) return
        removeSourceAt(sourceProvider.sources[index], index)
    }
}
