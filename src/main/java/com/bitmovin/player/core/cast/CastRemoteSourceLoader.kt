/*
 * Pushes sources to the receiver's media queue through the connected Cast session. A whole
 * playlist goes through the media loader, while single items are inserted or removed through the
 * remote media client. Every operation first looks up the connected session and does nothing when
 * there is none. Removal relies on the sources mapper to turn a source into a queue item id.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.ads.toInternalSources
import com.bitmovin.player.core.media2.ComponentFactory
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.playback.SourceProvider
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext

// Handles loading MediaQueueItems to a Cast device.
internal class CastRemoteSourceLoader(
    private val playerConfig: PlayerConfig,
    private val dependencyCreator: ComponentFactory,
    private val sourceProvider: SourceProvider,
    private val castContext: CastContext,
    private val castMediaLoader: CastMediaLoader,
    private val castSourcesMapper: CastSourcesMapper,
) {
    /**
     *  This function will load the given playlist config on the connected cast session, if there is one.
     */
    fun loadPlaylist(
        playlistConfig: PlaylistConfig,
        playbackSpeed: Double,
        autoplay: Boolean? = null,
        startIndex: Int? = null,
        startOffset: Double? = null,
        forceLoadCall: Boolean = false,
    ) {
        val activeSource = sourceProvider.activeSource

        val castSession = getConnectedCastSession(castContext)

        if (castSession == null) {
            return
        }

        // Unset arguments fall back as follows: autoplay to the player config, and start index to
        // the active source's position in the playlist. When that source is absent, indexOf gives
        // -1 and the index becomes 0. Start offset falls back to the active source's cast start
        // offset, and forceLoadCall is passed as the loader's fallback flag.
        castMediaLoader.loadMediaQueue(
            castSession,
            playlistConfig.toInternalSources(),
            playerConfig.remoteControlConfig,
            autoplay ?: playerConfig.playbackConfig.isAutoplayEnabled,
            playbackSpeed,
            startIndex ?: playlistConfig.sources.indexOf(activeSource).takeIf { it >= 0 } ?: 0,
            startOffset ?: activeSource?.config?.options?.castStartOffset(),
            fallback = forceLoadCall,
        )
    }

    /**
     * Builds one queue item from the source's config and the remote control config, then inserts
     * it in front of the item currently at index.
     */
    fun queueItem(source: CastSource, index: Int) {
        getConnectedCastSession(castContext)?.let { castSession ->
            castSession.remoteMediaClient?.let { remoteMediaClient ->
                val remoteSourceItem = dependencyCreator
                    .createRemoteSourceItem(
                        source.config,
                        playerConfig.remoteControlConfig
                    )

                val mediaQueueItem = MediaQueueItem.Builder(remoteSourceItem.createMediaInfo())
                    .build()

                // The position is resolved against the client's local queue view. An index past
                // the end yields the invalid item id, which makes the insert append at the end of
                // the queue.
                val insertBeforeItemId = remoteMediaClient.mediaQueue.itemIdAtIndex(index)

                remoteMediaClient.queueInsertItems(
                    arrayOf(mediaQueueItem),
                    insertBeforeItemId,
                    null
                )
            }
        }
    }

    fun removeQueueItem(source: Source) {
        getConnectedCastSession(castContext)?.let { castSession ->
            castSession.remoteMediaClient?.let { remoteMediaClient ->
                val itemIdForSource = castSourcesMapper.getItemIdForSource(source)

                // No remove request is sent for a source the mapper has no item id for.
                if (itemIdForSource != null) {
                    remoteMediaClient.queueRemoveItem(itemIdForSource, null)
                }
            }
        }
    }
}
