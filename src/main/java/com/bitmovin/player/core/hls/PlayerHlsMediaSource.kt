/*
 * Creates HLS media sources that take every setting unchanged from ExoPlayer's HlsMediaSource but
 * build their media periods as CustomHlsMediaPeriod. The nested factory overrides
 * createMediaSource so that items built through it become PlayerHlsMediaSource instances. For each
 * item, it picks a playlist parser factory, builds a playlist tracker from it, and passes both
 * with the factory's stored settings into the constructor. Later, createPeriod hands those same
 * settings and the tracker to each new period.
 */
package com.bitmovin.player.core.hls

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

internal class PlayerHlsMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: HlsDataSourceFactory,
    extractorFactory: HlsExtractorFactory,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    playlistTracker: HlsPlaylistTracker,
    elapsedRealTimeOffsetMs: Long,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
) : HlsMediaSource(
    mediaItem,
    dataSourceFactory,
    extractorFactory,
    compositeSequenceableLoaderFactory,
    drmSessionManager,
    loadErrorHandlingPolicy,
    playlistTracker,
    elapsedRealTimeOffsetMs,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys,
) {
    @Suppress("LongParameterList")
    class PlayerHlsMediaSourceFactory(hlsDataSourceFactory: HlsDataSourceFactory) :
        HlsMediaSource.Factory(hlsDataSourceFactory) {
        override fun createMediaSource(mediaItem: MediaItem): HlsMediaSource {
            // checkNotNull throws IllegalStateException when the item has no local configuration,
            // so creation fails before any tracker or DRM manager is made.
            val streamKeys = checkNotNull(mediaItem.localConfiguration).streamKeys
            // The local variable shadows the factory's field, so wrapping it below affects only
            // this source and leaves the parser factory used for later items unchanged.
            var playlistParserFactory = playlistParserFactory
            // With no stream keys the plain parser factory is used and every rendition in the
            // playlist stays visible; with keys, the filtering wrapper limits parsed playlists to
            // the entries those keys select.
            if (!streamKeys.isEmpty()) {
                playlistParserFactory =
                    FilteringHlsPlaylistParserFactory(playlistParserFactory, streamKeys)
            }
            return PlayerHlsMediaSource(
                mediaItem,
                hlsDataSourceFactory,
                extractorFactory,
                compositeSequenceableLoaderFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                playlistTrackerFactory.createTracker(
                    hlsDataSourceFactory,
                    loadErrorHandlingPolicy,
                    playlistParserFactory,
                ),
                elapsedRealTimeOffsetMs,
                allowChunklessPreparation,
                metadataType,
                useSessionKeys,
            )
        }
    }

    /**
     * Every period shares this source's tracker, factories and DRM manager, while the event
     * dispatchers are created from the period id so emitted events are tagged with that period.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        return CustomHlsMediaPeriod(
            this.extractorFactory,
            this.playlistTracker,
            this.dataSourceFactory,
            this.mediaTransferListener,
            this.drmSessionManager,
            createDrmEventDispatcher(id),
            this.loadErrorHandlingPolicy,
            createEventDispatcher(id),
            allocator,
            this.compositeSequenceableLoaderFactory,
            this.allowChunklessPreparation,
            this.metadataType,
            this.useSessionKeys,
            this.playerId,
        )
    }
}
