/*
 * A ProgressiveMediaSource whose createPeriod builds a RetryingProgressiveMediaPeriod, using a
 * data source typed for progressive media requests when the factory supports that. The nested
 * Factory copies its cache key and tag into the media item only where the item has none, then
 * constructs this class. As a result, every source it makes hands out retrying periods.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.network.RequestTypedDataSourceFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

class MediaSourceFactoryBase(
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    progressiveMediaExtractorFactory: ProgressiveMediaExtractor.Factory,
    drmSessionManager: DrmSessionManager,
    loadableLoadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes: Int
) : ProgressiveMediaSource(mediaItem, dataSourceFactory, progressiveMediaExtractorFactory,
    drmSessionManager, loadableLoadErrorHandlingPolicy, continueLoadingCheckIntervalBytes) {

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // A RequestTypedDataSourceFactory is asked for a data source tagged
        // HttpRequestType.MediaProgressive; any other factory creates a plain one.
        val dataSource = dataSourceFactory.let {
            when (it) {
                is RequestTypedDataSourceFactory -> it.createDataSourceFor(HttpRequestType.MediaProgressive)
                else -> it.createDataSource()
            }
        }

        // Attaches the transfer listener given at source preparation, when there is one, so
        // transfers on this data source are reported.
        transferListener?.let {
            dataSource.addTransferListener(it)
        }

        // Each period gets its own data source and extractor, and this source is passed as the
        // period's listener.
        return RetryingProgressiveMediaPeriod(
            localConfiguration.uri,
            dataSource,
            progressiveMediaExtractorFactory.createProgressiveMediaExtractor(playerId),
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadableLoadErrorHandlingPolicy,
            createEventDispatcher(id),
            this,
            allocator,
            localConfiguration.customCacheKey,
            continueLoadingCheckIntervalBytes)
    }

    class Factory(dataSourceFactory: DataSource.Factory): ProgressiveMediaSource.Factory(dataSourceFactory) {
        override fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource {
            // Throws NullPointerException when the item has no local configuration.
            val localConfiguration = mediaItem.localConfiguration!!

            val builtMediaItem = mediaItem.buildUpon().apply {
                // Values on the item win: for example, a factory cache key is used only if the
                // item sets none, and the same holds for the tag.
                val customCacheKey = this@Factory.customCacheKey?.takeIf { localConfiguration.customCacheKey == null }
                val tag = this@Factory.tag?.takeIf { localConfiguration.tag == null }

                if (customCacheKey != null) {
                    setCustomCacheKey(customCacheKey)
                }

                if (tag != null) {
                    setTag(tag)
                }
            }.build()

            return MediaSourceFactoryBase(
                builtMediaItem,
                dataSourceFactory,
                progressiveMediaExtractorFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes
            )
        }
    }
}
