/*
 * Builds DASH chunk sources that behave like the library's default one but load segments through a
 * DataSource chosen by track type. The chunk source class adds no behaviour of its own and hands
 * every argument to DefaultDashChunkSource. The work happens in its Factory. On each
 * createDashChunkSource call the Factory obtains a DataSource and attaches the optional transfer
 * listener. It then builds the chunk source with that DataSource plus its own extractor factory
 * and segments-per-load limit.
 */
package com.bitmovin.player.core.dash

import com.bitmovin.player.core.mediasource.toRequestType
import com.bitmovin.player.core.network.RequestTypedDataSourceFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.DashChunkSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.PlayerEmsgHandler
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.CmcdConfiguration
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * A [DefaultDashChunkSource] whose [Factory] creates the [DataSource] for the request type of
 * the given track type.
 */
internal class CustomDashChunkSource(
    chunkExtractorFactory: ChunkExtractor.Factory,
    manifestLoaderErrorThrower: LoaderErrorThrower,
    manifest: DashManifest,
    baseUrlExclusionList: BaseUrlExclusionList,
    periodIndex: Int,
    adaptationSetIndices: IntArray,
    trackSelection: ExoTrackSelection,
    trackType: Int,
    dataSource: DataSource,
    elapsedRealtimeOffsetMs: Long,
    maxSegmentsPerLoad: Int,
    enableEventMessageTrack: Boolean,
    closedCaptionFormats: List<Format>,
    playerTrackEmsgHandler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
    playerId: PlayerId,
    cmcdConfiguration: CmcdConfiguration?,
) : DefaultDashChunkSource(
    chunkExtractorFactory,
    manifestLoaderErrorThrower,
    manifest,
    baseUrlExclusionList,
    periodIndex,
    adaptationSetIndices,
    trackSelection,
    trackType,
    dataSource,
    elapsedRealtimeOffsetMs,
    maxSegmentsPerLoad,
    enableEventMessageTrack,
    closedCaptionFormats,
    playerTrackEmsgHandler,
    playerId,
    cmcdConfiguration,
) {
    /**
     * Holds the settings shared by every chunk source it creates: the DataSource factory, the
     * chunk extractor factory (BundledChunkExtractor.FACTORY unless given) and maxSegmentsPerLoad,
     * which defaults to 1.
     */
    internal class Factory(
        private val dataSourceFactory: DataSource.Factory,
        private val chunkExtractorFactory: ChunkExtractor.Factory = BundledChunkExtractor.FACTORY,
        private val maxSegmentsPerLoad: Int = 1,
    ) : DashChunkSource.Factory {
        /**
         * The manifest position (period index, adaptation set indices), track selection and the
         * remaining arguments are forwarded unchanged; only the DataSource and the transfer
         * listener are decided here.
         */
        override fun createDashChunkSource(
            manifestLoaderErrorThrower: LoaderErrorThrower,
            manifest: DashManifest,
            baseUrlExclusionList: BaseUrlExclusionList,
            periodIndex: Int,
            adaptationSetIndices: IntArray,
            trackSelection: ExoTrackSelection,
            trackType: Int,
            elapsedRealtimeOffsetMs: Long,
            enableEventMessageTrack: Boolean,
            closedCaptionFormats: MutableList<Format>,
            playerEmsgHandler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
            transferListener: TransferListener?,
            playerId: PlayerId,
            cmcdConfiguration: CmcdConfiguration?,
        ): DashChunkSource {
            // A RequestTypedDataSourceFactory receives the track type converted to a request type,
            // so segment requests of different track types can use differently set up data
            // sources; any other factory is asked for a DataSource without track information.
            val dataSource = if (dataSourceFactory is RequestTypedDataSourceFactory) {
                dataSourceFactory.createDataSourceFor(trackType.toRequestType())
            } else {
                dataSourceFactory.createDataSource()
            }

            // The listener is optional, and it is attached before the chunk source exists, so
            // transfers are reported from the first segment load on.
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener)
            }

            // The extractor factory and maxSegmentsPerLoad come from this factory's fields, not
            // from the call; everything else is passed through in the order DefaultDashChunkSource
            // expects.
            return CustomDashChunkSource(
                chunkExtractorFactory,
                manifestLoaderErrorThrower,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                adaptationSetIndices,
                trackSelection,
                trackType,
                dataSource,
                elapsedRealtimeOffsetMs,
                maxSegmentsPerLoad,
                enableEventMessageTrack,
                closedCaptionFormats,
                playerEmsgHandler,
                playerId,
                cmcdConfiguration,
            )
        }
    }
}
