package com.bitmovin.player.core.cast

import com.google.android.gms.cast.MediaQueueItem
import java.io.Closeable

/**
 * Gives indexed access to the items of a cast media queue, where fetching an item may suspend.
 */
interface MediaQueueSource : Closeable {

    /**
     * May return null for an index whose item is not available.
     */
    suspend fun getItem(index: Int): MediaQueueItem?

    val itemCount: Int
}
