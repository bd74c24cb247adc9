/*
 * Creates LocalOrNetworkDataSource instances that pair the application context and an optional
 * transfer listener with a data source from a base factory. The base source is created plainly, or
 * for the requested type when the base factory understands request types. The second constructor
 * uses an HttpDataSourceFactory, built from a user agent, listener and warning callback, as the
 * base.
 */
package com.bitmovin.player.core.network

import android.content.Context
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.factory.WarningCallback
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * A [DataSource.Factory] for [LocalOrNetworkDataSource] instances.
 */
internal class TransferDataSourceFactory : RequestTypedDataSourceFactory {
    private val context: Context
    private val transferListener: TransferListener?
    private val baseDataSourceFactory: DataSource.Factory

    constructor(
        context: Context,
        listener: TransferListener?,
        baseDataSourceFactory: DataSource.Factory,
    ) {
        this.transferListener = listener
        this.baseDataSourceFactory = baseDataSourceFactory
        // Only the application context is kept, so created sources never hold an Activity or other
        // short-lived context.
        this.context = context.applicationContext
    }

    constructor(
        context: Context,
        userAgent: String?,
        listener: TransferListener?,
        warningCallback: WarningCallback,
    ) : this(
        context,
        listener,
        HttpDataSourceFactory(
            userAgent,
            listener,
            warningCallback,
        ),
    )

    /**
     * Ignores request types and uses the base factory's plain createDataSource.
     */
    override fun createDataSource(): LocalOrNetworkDataSource {
        return LocalOrNetworkDataSource(
            context,
            transferListener,
            baseDataSourceFactory.createDataSource(),
        )
    }

    override fun createDataSourceFor(httpRequestType: HttpRequestType): DataSource {
        val baseDataSource = when (baseDataSourceFactory) {
            is HttpRequestDataSourceFactory -> baseDataSourceFactory.createHttpDataSourceFor(httpRequestType)
            else -> baseDataSourceFactory.createDataSource()
        }

        return LocalOrNetworkDataSource(
            context,
            transferListener,
            baseDataSource,
        )
    }
}
