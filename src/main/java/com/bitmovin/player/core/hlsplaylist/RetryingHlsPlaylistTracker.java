/*
 * Extends ExoPlayer's default HLS playlist tracker so that playlist loads failing with errors
 * ErrorUtils deems retryable are retried with a reset error count. This applies both to the
 * tracker's own loads and to each per-playlist bundle. createBundles is overridden to fill the
 * inherited playlistBundles map with the retrying bundle type. Those bundles are built from a
 * second data source factory, kept apart from the one given to the parent.
 */
package com.bitmovin.player.core.hlsplaylist;

import android.net.Uri;

import com.bitmovin.player.core.factory.ErrorUtils;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.util.List;

public class RetryingHlsPlaylistTracker extends DefaultHlsPlaylistTracker {
    /**
     * Used only when building bundles in createBundles; the parent keeps its own factory for its
     * loads.
     */
    private final HlsDataSourceFactory dataSourceFactory;

    /**
     * Being a non-static inner class, each bundle is tied to the tracker instance that created it.
     */
    public class RetryingMediaPlaylistBundle extends DefaultHlsPlaylistTracker.MediaPlaylistBundle {
        public RetryingMediaPlaylistBundle(Uri uri, HlsDataSourceFactory hlsDataSourceFactory) {
            super(uri, hlsDataSourceFactory);
        }

        // Retryable errors are retried with the error count reset.
        @Override
        public Loader.LoadErrorAction onLoadError(ParsingLoadable<HlsPlaylist> parsingLoadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
            return ErrorUtils.isRetryable(error) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(parsingLoadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }

    public RetryingHlsPlaylistTracker(HlsDataSourceFactory hlsDataSourceFactory, HlsDataSourceFactory bundleDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory) {
        super(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory);
        this.dataSourceFactory = bundleDataSourceFactory;
    }

    @Override
    public void createBundles(List<Uri> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Uri uri = list.get(i);
            // A URI already in the map, or listed twice, is replaced, so the last bundle made for
            // a URI wins; an empty list adds nothing.
            this.playlistBundles.put(uri, new RetryingMediaPlaylistBundle(uri, this.dataSourceFactory));
        }
    }

    // Retryable errors are retried with the error count reset.
    @Override
    public Loader.LoadErrorAction onLoadError(ParsingLoadable<HlsPlaylist> parsingLoadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        return ErrorUtils.isRetryable(error) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(parsingLoadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }
}
