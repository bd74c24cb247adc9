package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Registers itself as a queue callback on construction; release or close must be called to
 * unregister it.
 */
internal class DefaultMediaQueueWrapper(
    private val mediaQueue: MediaQueue,
    private val scopeProvider: ScopeProvider,
) : MediaQueue.Callback(), MediaQueueSource {

    private val scope = scopeProvider.createMainScope("MediaQueueWrapper")

    /**
     * We need to get notified whenever an item's data is updated, so we can guarantee that we get
     * the full data for the item by suspending until it comes. This channel passes on the indices
     * of updated items so they can be consumed when we need them.
     */
    private val itemsChannel = Channel<Int>(capacity = Channel.RENDEZVOUS)

    /**
     * Indices that getItem callers are currently suspended on. Only accessed on the main dispatcher.
     */
    private val awaitedIndexes = mutableListOf<Int>()

    init {
        mediaQueue.registerCallback(this)
    }

    // region MediaQueueSource

    override val itemCount: Int
        get() = mediaQueue.itemCount

    /**
     * Queue access and the channel wait both run on the main dispatcher, the same one the update
     * sender uses.
     */
    override suspend fun getItem(index: Int): MediaQueueItem? = withContext(scopeProvider.dispatchers.main) {
        val itemAtIndex = mediaQueue.getItemAtIndex(index)

        if (itemAtIndex != null) {
            return@withContext itemAtIndex
        }

        // An index outside the queue will never be reported as updated, so waiting on it would
        // suspend forever.
        if (index !in 0 until itemCount) {
            return@withContext null
        }

        // The item isn't in memory, we need to suspend until it's available
        awaitedIndexes.add(index)
        try {
            var indexToAwait = itemsChannel.receive()

            // Updates for other indices that another caller is waiting on are passed back into the
            // channel so that caller still receives them.
            while (indexToAwait != index) {
                if (indexToAwait in awaitedIndexes) {
                    val otherIndex = indexToAwait
                    scope.launch { itemsChannel.send(otherIndex) }
                }
                yield()
                indexToAwait = itemsChannel.receive()
            }

            return@withContext mediaQueue.getItemAtIndex(indexToAwait)
        } finally {
            awaitedIndexes.remove(index)
        }
    }

    override fun close() {
        release()
    }

    // endregion

    fun release() {
        // Unregistering first stops new update callbacks from sending into the channel once it is
        // closed.
        mediaQueue.unregisterCallback(this)
        itemsChannel.close()
        scope.cancel()
    }

    // region MediaQueue.Callback

    override fun mediaQueueChanged() {
        // No-op: We don't care if the queue changes
    }

    override fun mediaQueueWillChange() {
        // No-op: We don't care if the queue changes
    }

    override fun itemsReloaded() {
        // No-op
    }

    /**
     * The channel is rendezvous, so each send suspends until a waiting getItem receives it;
     * launching keeps this callback from blocking the main thread.
     */
    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        scope.launch {
            for (index in indexes) {
                itemsChannel.send(index)
            }
        }
    }

    override fun itemsInsertedInRange(insertIndex: Int, insertCount: Int) {
        // No-op
    }

    override fun itemsRemovedAtIndexes(indexes: IntArray) {
        // No-op
    }

    // endregion
}
