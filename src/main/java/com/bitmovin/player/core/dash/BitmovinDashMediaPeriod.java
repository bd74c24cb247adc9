/*
 * Makes buildSampleStream produce BitmovinChunkSampleStream instances instead of the base chunk
 * sample streams. For a selected primary track group, it collects the embedded event-message and
 * closed-caption formats from the period's track groups and creates a DashChunkSource through the
 * inherited chunk source factory. It then wraps that source in the new stream, together with the
 * inherited allocator and the DRM and event dispatchers, and records the stream's emsg handler in
 * the shared handler map. The constructor only forwards its arguments to the base period, which
 * supplies every inherited field used here.
 */
package com.bitmovin.player.core.dash;

import com.bitmovin.player.core.chunk.BitmovinChunkSampleStream;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DashMediaPeriod;
import com.google.android.exoplayer2.source.dash.PlayerEmsgHandler;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.List;

/**
 * DASH media period that builds its sample streams as {@link BitmovinChunkSampleStream}.
 */
public class BitmovinDashMediaPeriod extends DashMediaPeriod {
    /**
     * Builds one chunk sample stream for a primary track group, and positionUs is handed to the
     * stream as its start position. Embedded tracks are ordered with the event-message track first
     * and then each closed-caption format, so the parallel type and format arrays line up index by
     * index.
     */
    @Override
    public ChunkSampleStream<DashChunkSource> buildSampleStream(
            TrackGroupInfo trackGroupInfo,
            ExoTrackSelection selection,
            long positionUs) {
        // Holds the embedded event-message track group index from trackGroupInfo; C.INDEX_UNSET
        // means the group has no such track.
        int primaryTrackGroupIndex = trackGroupInfo.embeddedEventMessageTrackGroupIndex;

        boolean hasEventMessageTrack = primaryTrackGroupIndex != C.INDEX_UNSET;
        TrackGroup eventStreamTrackGroup = null;
        // Counts array slots: one for the event-message track plus one per format in the
        // closed-caption group. Example: an emsg group and a caption group of length 2 give 3
        // slots, typed metadata, text, text.
        int expectedEmbeddedTracks = 0;
        if (hasEventMessageTrack) {
            eventStreamTrackGroup = trackGroups.get(primaryTrackGroupIndex);
            expectedEmbeddedTracks++;
        }
        int embeddedClosedCaptionTrackGroupIndex = trackGroupInfo.embeddedClosedCaptionTrackGroupIndex;
        boolean hasClosedCaptionTrack =
                embeddedClosedCaptionTrackGroupIndex != C.INDEX_UNSET;
        TrackGroup embeddedClosedCaptionTrackGroup = null;
        if (hasClosedCaptionTrack) {
            embeddedClosedCaptionTrackGroup = trackGroups.get(embeddedClosedCaptionTrackGroupIndex);
            expectedEmbeddedTracks += embeddedClosedCaptionTrackGroup.length;
        }

        Format[] embeddedTrackFormats = new Format[expectedEmbeddedTracks];
        int[] embeddedTrackTypes = new int[expectedEmbeddedTracks];
        int embeddedTrackCount = 0;
        if (hasEventMessageTrack) {
            // Only the first format of the event-message group is used, and it is typed as
            // metadata.
            embeddedTrackFormats[embeddedTrackCount] = eventStreamTrackGroup.getFormat(0);
            embeddedTrackTypes[embeddedTrackCount++] = C.TRACK_TYPE_METADATA;
        }
        // The caption formats are also gathered on their own, because the chunk source takes them
        // as its CEA-608 list while the sample stream takes the combined arrays.
        List<Format> embeddedCea608TrackFormats = new ArrayList<>();
        if (hasClosedCaptionTrack) {
            for (int i = 0; i < embeddedClosedCaptionTrackGroup.length; i++) {
                embeddedTrackFormats[embeddedTrackCount] = embeddedClosedCaptionTrackGroup.getFormat(i);
                embeddedTrackTypes[embeddedTrackCount] = C.TRACK_TYPE_TEXT;
                embeddedCea608TrackFormats.add(embeddedClosedCaptionTrackGroup.getFormat(i));
                embeddedTrackCount++;
            }
        }

        // A per-track emsg handler is created only for dynamic manifests that have an
        // event-message track; otherwise null goes to the chunk source and into the map.
        PlayerEmsgHandler.PlayerTrackEmsgHandler trackPlayerEmsgHandler =
                manifest.dynamic && hasEventMessageTrack ? playerEmsgHandler.newPlayerTrackEmsgHandler() : null;

        // The chunk source gets the same emsg flag and caption formats that the embedded arrays
        // were built from, so the chunk source and the sample stream agree on the embedded track
        // layout.
        DashChunkSource chunkSource =
                chunkSourceFactory.createDashChunkSource(
                        manifestLoaderErrorThrower,
                        manifest,
                        baseUrlExclusionList,
                        periodIndex,
                        trackGroupInfo.adaptationSetIndices,
                        selection,
                        trackGroupInfo.trackType,
                        elapsedRealtimeOffsetMs,
                        hasEventMessageTrack,
                        embeddedCea608TrackFormats,
                        trackPlayerEmsgHandler,
                        transferListener,
                        playerId);
        // The period itself is passed as the stream's callback, and the DRM manager and both
        // dispatchers are the ones inherited from the base period.
        BitmovinChunkSampleStream<DashChunkSource> chunkSampleStream = new BitmovinChunkSampleStream<>(
                trackGroupInfo.trackType,
                embeddedTrackTypes,
                embeddedTrackFormats,
                chunkSource,
                this,
                allocator,
                positionUs,
                drmSessionManager,
                drmEventDispatcher,
                loadErrorHandlingPolicy,
                mediaSourceEventDispatcher);
        // Writes to trackEmsgHandlerBySampleStream happen under the period's monitor, and the
        // entry is added even when the handler is null.
        synchronized (this) {
            trackEmsgHandlerBySampleStream.put(chunkSampleStream, trackPlayerEmsgHandler);
        }
        return chunkSampleStream;
    }

    public BitmovinDashMediaPeriod(
            int id,
            DashManifest manifest,
            BaseUrlExclusionList baseUrlExclusionList,
            int periodIndex,
            DashChunkSource.Factory chunkSourceFactory,
            TransferListener mediaTransferListener,
            DrmSessionManager drmSessionManager,
            DrmSessionEventListener.EventDispatcher drmEventDispatcher,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher,
            long elapsedRealtimeOffsetMs,
            LoaderErrorThrower manifestLoaderErrorThrower,
            Allocator allocator,
            CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory,
            PlayerEmsgHandler.PlayerEmsgCallback playerEmsgCallback,
            PlayerId playerId) {
        super(
                id,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                chunkSourceFactory,
                mediaTransferListener,
                drmSessionManager,
                drmEventDispatcher,
                loadErrorHandlingPolicy,
                mediaSourceEventDispatcher,
                elapsedRealtimeOffsetMs,
                manifestLoaderErrorThrower,
                allocator,
                compositeSequenceableLoaderFactory,
                playerEmsgCallback,
                playerId);
    }
}
