package com.bitmovin.player.core.network

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.core.factory.WarningCallback
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Produces [PreprocessingHttpDataSource] instances configured with the provided [NetworkConfig]
 * and [WarningCallback].
 * The created [PreprocessingHttpDataSource] instances delegate to [HttpDataSource] instances produced by
 * a base [HttpDataSource.Factory].
 */
internal class WarningHttpDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val networkConfig: NetworkConfig?,
    private val warningCallback: WarningCallback,
) : HttpDataSource.Factory, HttpRequestDataSourceFactory {
    override fun createHttpDataSourceFor(httpRequestType: HttpRequestType): HttpDataSource {
        // Only a request-typed base factory receives the type; any other base just gets a plain
        // createDataSource call.
        val baseDataSource = when (baseDataSourceFactory) {
            is HttpRequestDataSourceFactory -> baseDataSourceFactory.createHttpDataSourceFor(httpRequestType)
            else -> baseDataSourceFactory.createDataSource()
        }

        return PreprocessingHttpDataSource(
            httpRequestType,
            baseDataSource,
            networkConfig,
            warningCallback,
        )
    }

    /**
     * Uses the type fixed at construction.
     */
    override fun createDataSource() = createHttpDataSourceFor(dataSourceType)
    /**
     * Returns this wrapper, so chained calls keep creating preprocessed sources.
     */
    override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>): HttpDataSource.Factory =
        apply { baseDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties) }
}
