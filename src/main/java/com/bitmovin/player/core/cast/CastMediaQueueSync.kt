/*
 * Keeps a map from the player's cast sources to the item ids in the receiver's media queue,
 * rebuilding it from the whole queue each time the queue reports a change. Cast start clears the
 * map, registers this object as the queue callback and rebuilds the map, while cast stop
 * unregisters it. Sources and ids are paired by position, and only when their counts match. Every
 * assignment to the map calls the change listener, so listeners see clears as well as rebuilds.
 * destroy removes the event handlers and the queue callback.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.playback.SourceProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlin.properties.Delegates

internal class CastMediaQueueSync(
    private val castContext: CastContext,
    private val eventEmitter: EventEmitter3,
    private val sourceProvider: SourceProvider,
) : MediaQueue.Callback(), CastSourcesMapper {

    /**
     * Holds one listener at most; each call to setMappingChangeListener replaces the previous one.
     */
    var changeListener: (() -> Unit)? = null
        private set

    /**
     * The observer fires on every assignment, even when the new map equals the old one.
     */
    private var sourceCastIdMapping: Map<CastSource, Int> by Delegates.observable(
        mapOf()
    ) { _, _, _ -> changeListener?.invoke() }

    init {
        eventEmitter.on<PlayerEvent.CastStarted>(::onCastStarted)
        eventEmitter.on<PlayerEvent.CastStopped>(::onCastStopped)
        // Builds the map at construction if a media queue already exists; otherwise it stays empty
        // until cast starts.
        updateSourceMapping()
    }

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        sourceCastIdMapping = emptyMap()

        val mediaQueue = getMediaQueue(castContext) ?: return
        // Unregistering first keeps a single registration of this callback across repeated cast
        // starts.
        mediaQueue.unregisterCallback(this)
        mediaQueue.registerCallback(this)

        updateSourceMapping()
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        getMediaQueue(castContext)?.unregisterCallback(this)
    }

    private fun updateSourceMapping() {
        val mediaQueue = getMediaQueue(castContext) ?: return
        val sources = sourceProvider.sources
        val sourceIds = mediaQueue.itemIds
        // Example: three sources and ids [7, 8, 9] map source 0 to 7, 1 to 8 and 2 to 9; three
        // sources and two ids give an empty map.
        if (sourceIds.size == sources.size) {
            val mapping = sourceIds.mapIndexed { index, sourceIdItem ->
                sources.getOrNull(index)?.let { source ->
                    source to sourceIdItem
                }
            }
            // toMap keeps the last id for equal sources, leaving fewer entries than sources, so
            // isMapped then returns false.
            sourceCastIdMapping = mapping.filterNotNull().toMap()
        } else {
            sourceCastIdMapping = emptyMap()
        }
    }

    override fun destroy() {
        eventEmitter.off(::onCastStarted)
        eventEmitter.off(::onCastStopped)

        getMediaQueue(castContext)?.let {
            it.unregisterCallback(this)
        }

        // Clearing the map here also calls the change listener.
        sourceCastIdMapping = emptyMap()
    }

    /**
     * Each queue callback rebuilds the whole map and ignores the indexes it is given.
     */
    override fun mediaQueueChanged() {
        updateSourceMapping()
    }

    override fun itemsInsertedInRange(startIndex: Int, insertCount: Int) {
        updateSourceMapping()
    }

    override fun itemsRemovedAtIndexes(indexes: IntArray) {
        updateSourceMapping()
    }

    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        updateSourceMapping()
    }

    override fun setMappingChangeListener(listener: () -> Unit) {
        changeListener = listener
    }

    /**
     * True only when every source has an entry, so an empty source list never counts as mapped.
     */
    override fun isMapped(): Boolean {
        return sourceCastIdMapping.isNotEmpty() &&
                sourceCastIdMapping.count() == sourceProvider.sources.count()
    }

    override fun getSourceByItemId(castItemId: Int): CastSource? {
        // Scans the entries in order and returns the first source whose id matches, or null.
        return sourceCastIdMapping.entries.firstOrNull { it.value == castItemId }?.key
    }

    override fun getItemIdForSource(source: Source): Int? {
        // Looks the source up by equality; a source that is not in the map gives null.
        return sourceCastIdMapping[source]
    }
}

/** Keeps the player's sources mapped to the items of the receiver's queue. */
internal typealias CastSession2 = CastMediaQueueSync
