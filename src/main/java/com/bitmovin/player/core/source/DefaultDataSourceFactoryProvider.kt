/*
 * Builds the network stack used to load one media. All three factories share one HTTP factory, so
 * every load goes through the same stack of wrappers. The innermost layer is the HTTP factory.
 * Above it sits the request-type layer, then the request-stats layer, and finally the metered
 * layer. Each factory gets its own request type and download-finished listener. Cache wrapping
 * from CacheConfiguration is applied last, replacing the holder's factories. Warnings raised
 * anywhere in the stack are emitted as warning events on the media's own event emitter.
 */
package com.bitmovin.player.core.source

import android.content.Context
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.R
import com.bitmovin.player.core.network.HttpDataSourceFactory
import com.bitmovin.player.core.network.HttpRequestDataSourceFactory
import com.bitmovin.player.core.network.MeteredDataSourceFactory
import com.bitmovin.player.core.network.MeteredHttpDataSource
import com.bitmovin.player.core.network.ObservableBandwidthMeter
import com.bitmovin.player.core.network.RequestStatsDataSourceFactory
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.Media
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

internal class DefaultDataSourceFactoryProvider(
    private val context: Context,
    private val configService: ConfigService,
    private val bandwidthMeter: ObservableBandwidthMeter,
) : DataSourceFactoryProvider {

    fun createRequestDataSourceFactory(
        httpRequestType: HttpRequestType,
        customizableDataSourceFactory: HttpDataSource.Factory,
        metricCallback: MeteredHttpDataSource.RequestStatsListener,
    ) = RequestStatsDataSourceFactory(
        httpRequestType,
        customizableDataSourceFactory,
        metricCallback,
    )

    override fun createFactoryHolder(source: Media): DataSourceFactoryHolder {
        val config = configService.config
        // The meter is a shared instance, so each call resets its estimate and window weight from
        // the current config.
        bandwidthMeter.configure(config)

        val userAgent = Util.getUserAgent(
            context,
            context.getString(R.string.app_name),
        )

        // Shared by the HTTP factory and every request-type layer so all network warnings reach
        // the same media.
        val warningListener: (SourceWarningCode, String) -> Unit = { warningCode, message ->
            source.eventEmitter.emit(SourceEvent.Warning(warningCode, message))
        }

        // Cross-protocol redirects are disabled while cross-host redirects are enabled; both
        // timeout-style values are 8000.
        val httpDataSourceFactory = HttpDataSourceFactory(
            userAgent,
            bandwidthMeter,
            8000,
            8000,
            allowCrossProtocolRedirects = false,
            crossHostRedirectOnEnabled = true,
            warningListener = warningListener,
        )

        // Stacks the layers from the inside out, so the metered layer sees the bytes that the
        // request-stats and request-type layers have already handled. The request type tags every
        // request made by the returned factory.
        fun createMeteredDataSourceFactory(
            httpRequestType: HttpRequestType,
            metricCallback: MeteredHttpDataSource.RequestStatsListener,
        ): DataSource.Factory {
            return MeteredDataSourceFactory(
                context,
                bandwidthMeter,
                createRequestDataSourceFactory(
                    httpRequestType,
                    HttpRequestDataSourceFactory(
                        httpRequestType,
                        httpDataSourceFactory,
                        config.networkConfig,
                        warningListener,
                    ),
                    metricCallback,
                ),
            )
        }

        val requestType = source.config.httpRequestType

        val manifestDataSourceFactory = createMeteredDataSourceFactory(
            requestType,
            source.eventEmitter.downloadFinishedListener(),
        )

        // Segment and other data loads carry no specific request type.
        val dataDataSourceFactory = createMeteredDataSourceFactory(
            HttpRequestType.Unknown,
            source.eventEmitter.downloadFinishedListener(),
        )

        // Only HLS gets a variant-playlist factory tagged ManifestHlsVariant; other types leave it
        // null, which the HLS media source factory depends on.
        val variantDataSourceFactory = if (source.config.type == SourceType.Hls) {
            createMeteredDataSourceFactory(
                HttpRequestType.ManifestHlsVariant,
                source.eventEmitter.downloadFinishedListener(),
            )
        } else {
            null
        }

        val dataSourceFactoryHolder = DataSourceFactoryHolder(
            manifestDataSourceFactory,
            dataDataSourceFactory,
            variantDataSourceFactory,
        )

        // Must run after the holder exists, because it overwrites the holder's fields with
        // cache-wrapped factories.
        dataSourceFactoryHolder.applyCacheConfig(
            source.config,
            config.tweaksConfig.exoPlayerCache,
        )

        return dataSourceFactoryHolder
    }
}
