/*
 * Extends the Smooth Streaming media period so each selected track is served by a
 * BitmovinChunkSampleStream instead of the default stream. Every constructor argument passes
 * straight to SsMediaPeriod, and buildSampleStream then reads inherited state (trackGroups,
 * manifest, chunk source factory, DRM and event dispatchers) to make a chunk source for the
 * selection's stream element and wrap it in that stream.
 */
package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.player.core.chunk.BitmovinChunkSampleStream
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaPeriod
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.TransferListener

internal class SmoothMediaPeriod(
    manifest: SsManifest,
    chunkSourceFactory: SsChunkSource.Factory,
    transferListener: TransferListener?,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher,
    manifestLoaderErrorThrower: LoaderErrorThrower,
    allocator: Allocator
) : SsMediaPeriod(
    manifest,
    chunkSourceFactory,
    transferListener,
    compositeSequenceableLoaderFactory,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher,
    manifestLoaderErrorThrower,
    allocator
) {
    override fun buildSampleStream(
        selection: ExoTrackSelection,
        positionUs: Long
    ): ChunkSampleStream<SsChunkSource> {
        // The same index is used as the stream element index for the chunk source and to look up
        // the element's type below, so it relies on track group i matching
        // manifest.streamElements[i].
        val trackGroupIndex: Int = trackGroups.indexOf(selection.trackGroup)
        // The chunk source is built through the shared factory, which may be a DrmSessionProvider
        // choosing a request-typed data source for this element.
        val chunkSource: SsChunkSource = chunkSourceFactory.createChunkSource(
            manifestLoaderErrorThrower,
            manifest,
            trackGroupIndex,
            selection,
            transferListener
        )
        // The element's track type is passed first to the sample stream, so the stream knows which
        // kind of track it carries.
        val trackType = manifest.streamElements[trackGroupIndex].type
        // The period passes itself as the callback and its own allocator, and forwards positionUs
        // unchanged, so each stream reports back to and allocates from this period.
        return BitmovinChunkSampleStream(
            trackType,
            null,
            null,
            chunkSource,
            this,
            allocator,
            positionUs,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            mediaSourceEventDispatcher
        )
    }
}
