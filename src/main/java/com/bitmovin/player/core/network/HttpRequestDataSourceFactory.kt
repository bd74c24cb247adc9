package com.bitmovin.player.core.network

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * HttpDataSourceFactory that is aware of the HTTP data source type used to download a stream.
 */
internal interface HttpRequestDataSourceFactory : HttpDataSource.Factory {
    /**
     * Like createDataSource, but the type is handed down so each layer can tag the request with
     * its HttpRequestType.
     */
    fun createHttpDataSourceFor(httpRequestType: HttpRequestType): HttpDataSource
}
