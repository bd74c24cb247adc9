/*
 * Wraps HTTP data sources from a base factory in MeteredHttpDataSource so their requests report to
 * the given stats listener. Each created source is tagged with a request type: the factory's own
 * type for plain createDataSource calls, or the caller's type via createHttpDataSourceFor.
 */
package com.bitmovin.player.core.network

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Produces [MeteredHttpDataSource] instances configured to call the provided
 * [MeteredHttpDataSource.RequestStatsListener].
 *
 * The created [MeteredHttpDataSource] instances uses [HttpDataSource] instances produced by a base [HttpDataSource.Factory].
 */
internal class MetricsDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val metricCallback: MeteredHttpDataSource.RequestStatsListener?,
) : HttpDataSource.Factory, HttpRequestDataSourceFactory {
    override fun createHttpDataSourceFor(
        httpRequestType: HttpRequestType,
    ): HttpDataSource {
        // A base factory that also knows request types gets the type passed on, so every wrapper
        // in a chain sees the same type; any other factory just creates a plain source.
        val baseDataSource = when (baseDataSourceFactory) {
            is HttpRequestDataSourceFactory -> baseDataSourceFactory.createHttpDataSourceFor(httpRequestType)
            else -> baseDataSourceFactory.createDataSource()
        }

        return MeteredHttpDataSource(
            httpRequestType,
            baseDataSource,
            metricCallback,
        )
    }
    override fun createDataSource() = createHttpDataSourceFor(dataSourceType)
    override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>): HttpDataSource.Factory =
        apply { baseDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties) }
}
