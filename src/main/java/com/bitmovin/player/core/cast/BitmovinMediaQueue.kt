/*
 * Compares a list of cast sources with the queue on a cast receiver, and builds the queue data
 * that loads those sources onto it. Both methods build one remote source item per source through
 * the component factory on every call, using the same remote control config. The comparison checks
 * the item count first and then each content id by position, while the builder turns each item
 * into an autoplaying queue item.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.media2.ComponentFactory
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem

internal class BitmovinMediaQueue (
    private val sources: List<CastSource>,
    private val remoteControlConfig: RemoteControlConfig,
    private val dependencyCreator: ComponentFactory,
) {
    suspend fun isMediaQueueEqual(mediaQueue: MediaQueueSource): Boolean {
        // A count mismatch returns false right away, before the queue is read item by item.
        return if (mediaQueue.itemCount != sources.size) {
            false;
        } else {
            // The media queue is closed once the comparison is done
            mediaQueue.use {
                val cafMediaInfos = sources.map { source ->
                    dependencyCreator.createRemoteSourceItem(source.config, remoteControlConfig)
                }
                cafMediaInfos.forEachIndexed { i, item ->
                    val isMatching = mediaQueue.getItem(i)?.media?.let {
                        item.matchesContentId(it.contentId)
                    } == true
                    if (!isMatching) {
                        // This return leaves isMediaQueueEqual itself from inside the inline
                        // lambdas, so `use` still closes the queue on the way out.
                        return false
                    }
                }
                true
            }
        }
    }

    fun buildQueueData(startIndex: Int): MediaQueueData {
        val items = sources.map { source ->
            val remoteMediaItem =
                dependencyCreator.createRemoteSourceItem(source.config, remoteControlConfig)
            val remoteMediaInfo = remoteMediaItem.createMediaInfo()
            val builder = MediaQueueItem.Builder(remoteMediaInfo)
            // Every item autoplays, so the receiver moves on to the next source when one ends.
            builder.setAutoplay(true)
            builder.build()
        }
        val queueDataBuilder = MediaQueueData.Builder()
        queueDataBuilder.setItems(items)
        // The index is passed through as given; it selects which of the built items the receiver
        // plays first.
        queueDataBuilder.setStartIndex(startIndex)

        return queueDataBuilder.build()
    }
}

/** The queue of sources that is loaded on a cast receiver. */
internal typealias CastMediaQueue = BitmovinMediaQueue
