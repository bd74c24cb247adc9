/*
 * Chooses a downloader for each download request: WebVTT requests get a ThumbnailDownloader that
 * writes to the offline content's thumbnail VTT file, and every other request falls through to the
 * superclass. Both paths read through cache-backed data sources built from the same cache and
 * upstream factory. When the offline content supplies a resource identifier callback, both also
 * use the same cache-key mapping, so data is stored under matching keys either way.
 */
package com.bitmovin.player.core.offline7

import com.bitmovin.player.core.download.ThumbnailDownloader
import com.bitmovin.player.core.media2.StreamMimeType
import com.bitmovin.player.core.offline2.thumbVttFile
import com.bitmovin.player.core.offline2.toDataSpecMapper
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.util.concurrent.Executor

internal class OfflineDownloaderFactory(
    private val offlineContent: OfflineContent,
    private val cache: Cache,
    private val upstreamDataSourceFactory: DataSource.Factory,
    executor: Executor
) : DefaultDownloaderFactory(
    CacheDataSource.Factory().apply {
        setCache(cache)
        setUpstreamDataSourceFactory(upstreamDataSourceFactory)
        /**
         * Without a callback, the factory keeps the cache's default cache keys.
         */
        offlineContent.resourceIdentifierCallback?.let {
            setCacheKeyFactory(toDataSpecMapper(it))
        }
    },
    executor
) {
    /**
     * The thumbnail downloader reads through a cache data source factory of the same cache,
     * upstream and cache keys as the one the default downloaders get.
     */
    private val thumbnailDataSourceFactory = CacheDataSource.Factory().apply {
        setCache(this@OfflineDownloaderFactory.cache)
        setUpstreamDataSourceFactory(this@OfflineDownloaderFactory.upstreamDataSourceFactory)
        offlineContent.resourceIdentifierCallback?.let { setCacheKeyFactory(toDataSpecMapper(it)) }
    }

    // The match is an exact string comparison with the WebVTT MIME type, so a request with a null
    // or different MIME type is handed to the superclass.
    override fun createDownloader(request: DownloadRequest): Downloader =
        if (request.mimeType == StreamMimeType.TextMimeType.WebVtt.mimeType) {
            ThumbnailDownloader(request.uri, offlineContent.thumbVttFile, thumbnailDataSourceFactory)
        } else {
            super.createDownloader(request)
        }
}
