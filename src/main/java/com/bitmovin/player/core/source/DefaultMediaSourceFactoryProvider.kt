/*
 * Builds the media source factory for each streaming format from a prepared data source factory
 * holder. Segment and progressive data always come from the holder's data factory. HLS
 * additionally uses the manifest and variant factories for playlists. DASH takes its manifest
 * refresh interval and time source from the live config. Smooth Streaming takes its live
 * presentation delay from the configured live edge offset. DASH, HLS and Smooth share the same
 * composite loader factory. DASH manifest-parse warnings go to the injected event emitter.
 */
package com.bitmovin.player.core.source

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.dash.BitmovinDashMediaSource
import com.bitmovin.player.core.dash.CustomDashChunkSource
import com.bitmovin.player.core.dash2.BitmovinDashManifestParser
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.hls.BitmovinHlsDataSourceFactory
import com.bitmovin.player.core.hls.PlayerHlsMediaSource
import com.bitmovin.player.core.media2.secondsToMillis
import com.bitmovin.player.core.media2.secondsToMillisLong
import com.bitmovin.player.core.mediasource.CompositeLoaderFactory
import com.bitmovin.player.core.mediasource.MediaSourceFactoryBase
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.hlsplaylist.RetryingHlsPlaylistTracker
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource

internal class DefaultMediaSourceFactoryProvider(
    private val configService: ConfigService,
    private val bitmovinDashMediaSourceTimeDelegate: BitmovinDashMediaSource.TimeDelegate,
    private val loaderFactory: CompositeLoaderFactory,
    private val baseUrlExclusionList: BaseUrlExclusionList,
    private val eventEmitter: EventEmitter,
) : MediaSourceFactoryProvider {

    override fun createExtractorFactory(
        dataSourceFactoryHolder: DataSourceFactoryHolder,
    ): MediaSourceFactoryBase.Factory {
        // Progressive media only needs the data factory; the manifest and variant factories are
        // unused.
        return MediaSourceFactoryBase.Factory(dataSourceFactoryHolder.dataDataSourceFactory)
    }

    override fun createHlsFactory(
        dataSourceFactoryHolder: DataSourceFactoryHolder,
    ): HlsMediaSource.Factory {
        // Media chunks load through the data factory, while playlists go through the tracker
        // below; chunkless preparation is turned off.
        return PlayerHlsMediaSource
            .Factory(
                BitmovinHlsDataSourceFactory(dataSourceFactoryHolder.dataDataSourceFactory),
            )
            .setExtractorFactory(
                createLoadErrorPolicy(
                    configService.config.tweaksConfig.useFiletypeExtractorFallbackForHls,
                ),
            )
            .setAllowChunklessPreparation(false)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .setPlaylistTrackerFactory { _, loadErrorHandlingPolicy, playlistParserFactory ->
                RetryingHlsPlaylistTracker(
                    DefaultHlsDataSourceFactory(dataSourceFactoryHolder.manifestDataSourceFactory),
                    DefaultHlsDataSourceFactory(dataSourceFactoryHolder.variantDataSourceFactory!!),
                    loadErrorHandlingPolicy,
                    playlistParserFactory,
                )
            }
    }

    override fun createDashFactory(
        dataSourceFactoryHolder: DataSourceFactoryHolder,
    ): DashMediaSource.Factory {
        // A configured interval is converted from seconds to milliseconds and narrowed to Int; a
        // null or negative value leaves this null so a fallback applies below.
        val localDynamicDashWindowUpdateInterval = configService.config
            .tweaksConfig
            .localDynamicDashWindowUpdateInterval
            ?.takeUnless { it < 0.0 }
            ?.secondsToMillisLong()
            ?.toInt()

        return createChunkSourceFactory(
            dataSourceFactoryHolder,
            CustomDashChunkSource.Factory(dataSourceFactoryHolder.dataDataSourceFactory),
        ).also { dashFactory ->

            if (configService.config.liveConfig.lowLatencyConfig != null) {
                // Low latency uses a shorter default manifest update interval and the time delegate
                dashFactory.setAdjustStartPosition(false)

                // Without a configured interval, low latency refreshes every 100 ms, and the UTC
                // timing comes from the time delegate.
                dashFactory.setNotifyManifestIntervalMs(
                    localDynamicDashWindowUpdateInterval ?: 100,
                )

                dashFactory.setUtcTimingProvider(bitmovinDashMediaSourceTimeDelegate)
            } else {
                // Non-low-latency streams fall back to 5000 ms between manifest notifications.
                dashFactory.setNotifyManifestIntervalMs(
                    localDynamicDashWindowUpdateInterval ?: 5000,
                )
            }

            // Warnings found while parsing the manifest are emitted as source warnings through the
            // injected emitter.
            dashFactory.setManifestParser(
                BitmovinDashManifestParser { code, message ->
                    eventEmitter.emit(SourceEvent.Warning(code, message))
                },
            )
            dashFactory.setCompositeSequenceableLoaderFactory(loaderFactory)
            dashFactory.setUrlExclusionList(baseUrlExclusionList)
        }
    }

    override fun createSmoothStreamingFactory(
        dataSourceFactoryHolder: DataSourceFactoryHolder,
    ): SsMediaSource.Factory {
        return createBitmovinSsMediaSourceFactory(dataSourceFactoryHolder)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .apply {
                // A negative live edge offset leaves the factory's own presentation delay
                // unchanged; otherwise it is converted from seconds to milliseconds and applied.
                configService.config.liveConfig.liveEdgeOffset
                    .takeIf { it >= 0.0 }
                    ?.let(::secondsToMillis)
                    ?.also(this::setLivePresentationDelayMs)
            }
    }
}
