/*
 * Sets up the shared bandwidth meter from player settings, maps a source's type to the request
 * type for its manifest, and wraps a source's data source factories with caching. applyCacheConfig
 * is the entry point for caching. It picks a cache and a read or read-write mode from the kind of
 * source config. It then hands off to applyCacheFactories, which replaces each factory in the
 * holder in place, so callers must apply it after the holder is fully built.
 */
package com.bitmovin.player.core.source

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.network.ObservableBandwidthMeter
import com.bitmovin.player.core.offline2.toDataSpecMapper
import com.bitmovin.player.core.offline3.SimpleCacheProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * Seeds the meter with the configured initial estimate, falling back to 1_000_000 when none is set
 * or it is negative (an override of -1 gives 1_000_000). The sliding window weight limit falls
 * back to 2000 unless it is positive, so 0 also yields 2000.
 */
internal fun ObservableBandwidthMeter.configure(config: PlayerConfig) {
    val defaultEstimate = 1_000_000L
    val initialBitrateOverride = config.adaptationConfig.initialBandwidthEstimateOverride?.takeIf { it >= 0 }
    setBitrateEstimate(initialBitrateOverride ?: defaultEstimate)

    val maxWeight = config.tweaksConfig.bandwidthEstimateWeightLimit.takeIf { it > 0 } ?: 2000
    setSlidingWindowMaxWeight(maxWeight)
}

/**
 * Each wrapped factory reads cached data through FileDataSource and goes to the wrapped upstream
 * factory for data not in the cache. When a resource identifier callback is given, its mapper
 * replaces the default cache key factory.
 */
private fun DataSourceFactoryHolder.applyCacheFactories(
    cache: Cache,
    resourceIdentifierCallback: ResourceIdentifierCallback? = null,
    readOnly: Boolean = false,
) {
    fun wrapFactory(factory: DataSource.Factory): CacheDataSource.Factory {
        val cacheDataSourceFactory = CacheDataSource.Factory()
        cacheDataSourceFactory.setCache(cache)
        cacheDataSourceFactory.setUpstreamDataSourceFactory(factory)
        cacheDataSourceFactory.setCacheReadDataSourceFactory(FileDataSource.Factory())
        // Without a write sink, data fetched from upstream is not stored, so a read-only cache is
        // only consulted and never filled.
        if (!readOnly) {
            cacheDataSourceFactory.setCacheWriteDataSinkFactory(
                CacheDataSink.Factory().setCache(cache),
            )
        }
        resourceIdentifierCallback?.toDataSpecMapper()?.let { mapper ->
            cacheDataSourceFactory.setCacheKeyFactory(mapper)
        }
        return cacheDataSourceFactory
    }
    manifestDataSourceFactory = wrapFactory(manifestDataSourceFactory)
    // A null variant factory (non-HLS sources) stays null rather than being wrapped.
    variantDataSourceFactory = variantDataSourceFactory?.let { wrapFactory(it) }
    dataDataSourceFactory = wrapFactory(dataDataSourceFactory)
}

/**
 * Used for the manifest factory's request type; every type other than Dash, Hls and Smooth is
 * reported as Unknown.
 */
internal val SourceConfig.httpRequestType: HttpRequestType
    get() = when (type) {
        SourceType.Dash -> HttpRequestType.ManifestDash
        SourceType.Hls -> HttpRequestType.ManifestHlsMaster
        SourceType.Smooth -> HttpRequestType.ManifestSmooth
        else -> HttpRequestType.Unknown
    }

internal fun DataSourceFactoryHolder.applyCacheConfig(
    sourceConfig: SourceConfig,
    cache: Cache?,
) {
    // Offline sources read from and write to their own cache, other sources only read from the given cache
    when (sourceConfig) {
        is OfflineSourceConfig -> {
            applyCacheFactories(
                cache = SimpleCacheProvider.getCache(sourceConfig.cacheDirectory),
                resourceIdentifierCallback = sourceConfig.resourceIdentifierCallback,
            )
        }
        else -> {
            // With no configured cache, the holder's factories are left unwrapped.
            cache?.also { applyCacheFactories(cache, readOnly = true) }
        }
    }
}
