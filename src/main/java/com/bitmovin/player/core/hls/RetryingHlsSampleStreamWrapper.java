/*
 * Extends ExoPlayer's HLS sample stream wrapper so that chunk load failures judged retryable by
 * ErrorUtils are retried instead of being counted toward failure. All other behaviour, including
 * construction, is inherited unchanged.
 */
package com.bitmovin.player.core.hls;

import com.bitmovin.player.core.factory.ErrorUtils;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.hls.HlsChunkSource;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.IOException;
import java.util.Map;

public class RetryingHlsSampleStreamWrapper extends HlsSampleStreamWrapper {
    // Retryable errors are retried with the error count reset.
    @Override
    public Loader.LoadErrorAction onLoadError(Chunk chunk, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        // Non-retryable errors fall through to the parent's handling with the original errorCount,
        // so only they move toward the parent's retry limit. Because the reset is applied on each
        // retryable failure, a run of such failures never builds up a count.
        return ErrorUtils.isRetryable(error) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(chunk, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }

    public RetryingHlsSampleStreamWrapper(String uid, int trackType, HlsSampleStreamWrapper.Callback callback, HlsChunkSource hlsChunkSource, Map<String, DrmInitData> map, Allocator allocator, long positionUs, Format format, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher, int metadataType) {
        // Holds no state of its own: every argument is handed to the parent in the same order.
        super(uid, trackType, callback, hlsChunkSource, map, allocator, positionUs, format, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, metadataType);
    }
}
