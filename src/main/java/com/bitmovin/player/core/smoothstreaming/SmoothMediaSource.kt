/*
 * A Smooth Streaming media source that hands out SmoothMediaPeriod instances and keeps retrying
 * manifest loads whose errors ExceptionUtil marks as retryable. The nested DrmSourceFactory builds
 * it from a MediaItem and picks the manifest parser. Control flows from the factory to the source,
 * then to one period per createPeriod call, and each period shares the source's manifest, chunk
 * source factory and DRM session manager.
 */
package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.player.core.factory.ExceptionUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.ParsingLoadable
import java.io.IOException

internal class SmoothMediaSource(
    mediaItem: MediaItem,
    manifest: SsManifest?,
    manifestDataSourceFactory: DataSource.Factory?,
    manifestParser: ParsingLoadable.Parser<out SsManifest>?,
    chunkSourceFactory: SsChunkSource.Factory,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    livePresentationDelayMs: Long
) : SsMediaSource(
    mediaItem,
    manifest,
    manifestDataSourceFactory,
    manifestParser,
    chunkSourceFactory,
    compositeSequenceableLoaderFactory,
    drmSessionManager,
    loadErrorHandlingPolicy,
    livePresentationDelayMs
) {

    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long
    ): SmoothMediaPeriod {
        // Both dispatchers are created for this period id, so DRM and media events from the period
        // are reported against it.
        val drmEventDispatcher = createDrmEventDispatcher(id)
        val eventDispatcher = createEventDispatcher(id)
        val mediaPeriod = SmoothMediaPeriod(
            manifest,
            chunkSourceFactory,
            mediaTransferListener,
            compositeSequenceableLoaderFactory,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            eventDispatcher,
            manifestLoaderErrorThrower,
            allocator
        )
        // The period is added to the inherited mediaPeriods list so the base SsMediaSource, which
        // owns that list, can reach it after creation.
        mediaPeriods.add(mediaPeriod)
        return mediaPeriod
    }

    override fun onLoadError(
        loadable: ParsingLoadable<SsManifest>,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        // For retryable errors RETRY_RESET_ERROR_COUNT retries and resets the count, so errorCount
        // never climbs toward the policy's limit for them; every other error gets the base class
        // handling.
        return if (ExceptionUtil.isRetryable(error)) {
            Loader.RETRY_RESET_ERROR_COUNT
        } else {
            super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
        }
    }

    /**
     * Builds SmoothMediaSource instead of plain SsMediaSource, reusing the settings held by the
     * base factory, such as the parser, DRM provider, error policy and live delay.
     */
    class DrmSourceFactory(
        chunkSourceFactory: SsChunkSource.Factory,
        manifestDataSourceFactory: DataSource.Factory?
    ) : SsMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory) {
        override fun createMediaSource(mediaItem: MediaItem): SsMediaSource {
            val localConfiguration = mediaItem.localConfiguration
            // A MediaItem without localConfiguration makes checkNotNull throw
            // IllegalStateException here, because the stream keys come from it.
            val streamKeys = checkNotNull(localConfiguration).streamKeys
            var manifestParser: ParsingLoadable.Parser<out SsManifest>? = this.manifestParser
            // Stream key filtering is only applied to the default parser
            if (manifestParser == null) {
                manifestParser = SsManifestParser()
                // With no stream keys the plain SsManifestParser is used; otherwise
                // FilteringManifestParser wraps it so the parsed manifest is filtered by the keys.
                if (streamKeys.isNotEmpty()) {
                    manifestParser = FilteringManifestParser(manifestParser, streamKeys)
                }
            }

            // The manifest argument is null, so the source loads its manifest through
            // manifestDataSourceFactory and the chosen parser, and the DRM session manager is
            // fetched for this particular MediaItem.
            return SmoothMediaSource(
                mediaItem,
                null,
                manifestDataSourceFactory,
                manifestParser,
                chunkSourceFactory,
                compositeSequenceableLoaderFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                livePresentationDelayMs
            )
        }
    }
}
