/*
 * Creates HLS media periods whose sample stream wrappers load chunks through a data source factory
 * tagged with the wrapper's track type. Every constructor argument is forwarded unchanged to
 * HlsMediaPeriod, so all behaviour is inherited except buildSampleStreamWrapper, which the base
 * period uses to create its wrappers. Here that method returns a RetryingHlsSampleStreamWrapper
 * fed by a fresh HlsChunkSource. The chunk source's factory is a
 * MediaTypeMappingDataSourceFactory, so media chunk requests carry a per-track data type while
 * every other request type passes through as asked.
 */
package com.bitmovin.player.core.hls

import android.net.Uri
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.hls.HlsChunkSource
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaPeriod
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * A custom implementation of [HlsMediaPeriod] that uses a custom implementation of
 * [HlsSampleStreamWrapper] in [buildSampleStreamWrapper] and maps track types to media data types
 * when creating data sources.
 */
class CustomHlsMediaPeriod(
    extractorFactory: HlsExtractorFactory,
    playlistTracker: HlsPlaylistTracker,
    dataSourceFactory: HlsDataSourceFactory,
    mediaTransferListener: TransferListener?,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    eventDispatcher: MediaSourceEventListener.EventDispatcher,
    allocator: Allocator,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
    playerId: PlayerId
) : HlsMediaPeriod(
    extractorFactory,
    playlistTracker,
    dataSourceFactory,
    mediaTransferListener,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    eventDispatcher,
    allocator,
    compositeSequenceableLoaderFactory,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys,
    playerId
) {

    /**
     * The track type picks the data type that media requests of this wrapper get: for example a
     * C.TRACK_TYPE_AUDIO wrapper turns C.DATA_TYPE_MEDIA into 10002, C.TRACK_TYPE_DEFAULT gives
     * 10001, C.TRACK_TYPE_TEXT gives 10003, and any other track type leaves C.DATA_TYPE_MEDIA
     * unchanged.
     */
    override fun buildSampleStreamWrapper(
        uid: String,
        trackType: Int,
        playlistUrls: Array<Uri>,
        playlistFormats: Array<Format>,
        muxedAudioFormat: Format?,
        muxedCaptionFormats: List<Format>?,
        overridingDrmInitData: Map<String, DrmInitData>,
        positionUs: Long
    ): HlsSampleStreamWrapper {
        // Only the chunk source is built per wrapper; the extractor factory, playlist tracker,
        // allocator, DRM and event members are the period's inherited ones, shared by all its
        // wrappers.
        return RetryingHlsSampleStreamWrapper(
            uid,
            trackType,
            sampleStreamWrapperCallback,
            HlsChunkSource(
                extractorFactory,
                playlistTracker,
                playlistUrls,
                playlistFormats,
                MediaTypeMappingDataSourceFactory(
                    trackType.toMediaDataType(),
                    dataSourceFactory
                ),
                mediaTransferListener,
                timestampAdjusterProvider,
                muxedCaptionFormats,
                playerId
            ),
            overridingDrmInitData,
            allocator,
            positionUs,
            muxedAudioFormat,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            eventDispatcher,
            metadataType
        )
    }
}
