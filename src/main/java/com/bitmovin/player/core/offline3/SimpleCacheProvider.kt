/*
 * Hands out one SimpleCache per absolute folder path. A new cache is made only when no SimpleCache
 * holds the folder's lock; otherwise the stored one is returned, and the !! throws if nothing was
 * stored.
 */
package com.bitmovin.player.core.offline3

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

internal object SimpleCacheProvider {
    private val cacheMap = HashMap<File, SimpleCache>()

    @Synchronized
    fun getCache(file: File): SimpleCache {
        if (SimpleCache.isCacheFolderLocked(file).not()) {
            cacheMap[file.absoluteFile] = SimpleCache(file, NoOpCacheEvictor())
        }
        return cacheMap[file.absoluteFile]!!
    }
}
