package com.bitmovin.player.core.network

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Type of Factory that is aware of the HTTP data source type used to download a stream.
 */
internal interface RequestTypedDataSourceFactory : DataSource.Factory {
    /**
     * Creates a data source for one request type, so the type can be passed on to wrapped
     * factories that care about it.
     */
    fun createDataSourceFor(httpRequestType: HttpRequestType): DataSource
}
