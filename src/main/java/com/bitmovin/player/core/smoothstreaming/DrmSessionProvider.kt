/*
 * Builds a Smooth Streaming chunk source for one stream element, using a data source typed by that
 * element's request type when the factory supports it and a plain one otherwise. The data source
 * gets the optional transfer listener attached and is then handed, with the manifest and track
 * selection, to DefaultSsChunkSource.
 */
package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.player.core.network.RequestTypedDataSourceFactory
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.CmcdConfiguration
import com.google.android.exoplayer2.upstream.TransferListener

internal class DrmSessionProvider(private val dataSourceFactory: DataSource.Factory) : SsChunkSource.Factory {
    override fun createChunkSource(
        manifestLoaderErrorThrower: LoaderErrorThrower,
        manifest: SsManifest,
        streamElementIndex: Int,
        trackSelection: ExoTrackSelection,
        transferListener: TransferListener?,
        cmcdConfiguration: CmcdConfiguration?,
    ): SsChunkSource {
        // Only a RequestTypedDataSourceFactory is told the request type, taken from the element at
        // streamElementIndex, so segments of different element types can be fetched as different
        // HTTP request types.
        val dataSource = if (dataSourceFactory is RequestTypedDataSourceFactory) {
            dataSourceFactory.createDataSourceFor(SmoothStreamTypes.getRequestType(manifest, streamElementIndex))
        } else {
            dataSourceFactory.createDataSource()
        }

        if (transferListener != null) {
            dataSource.addTransferListener(transferListener)
        }

        return DefaultSsChunkSource(
            manifestLoaderErrorThrower,
            manifest,
            streamElementIndex,
            trackSelection,
            dataSource,
            cmcdConfiguration,
        )
    }
}
