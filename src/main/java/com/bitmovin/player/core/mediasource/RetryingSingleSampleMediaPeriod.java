/*
 * Loads a single sample like ExoPlayer's SingleSampleMediaPeriod, but lets ErrorUtils2 decide
 * which load failures are retried outside the normal error handling.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.factory.ErrorUtils2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SingleSampleMediaPeriod;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

public class RetryingSingleSampleMediaPeriod extends SingleSampleMediaPeriod {

    public RetryingSingleSampleMediaPeriod(DataSpec dataSpec, DataSource.Factory factory, TransferListener transferListener, Format format, long durationUs, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, boolean treatLoadErrorsAsEndOfStream) {
        // All arguments go unchanged to SingleSampleMediaPeriod; only the load-error decision
        // differs from the superclass.
        super(dataSpec, factory, transferListener, format, durationUs, loadErrorHandlingPolicy, eventDispatcher, treatLoadErrorsAsEndOfStream);
    }

    /**
     * For errors that ErrorUtils2 accepts, the LoadErrorHandlingPolicy is never consulted, so its
     * retry limit does not apply to them. Other errors fall through to the superclass, which
     * consults that policy and treatLoadErrorsAsEndOfStream. Example: with errorCount 3 and a
     * retryable error, the load restarts, and a later failure is reported with errorCount 1.
     */
    @Override // com.google.android.exoplayer2.source.SingleSampleMediaPeriod, com.google.android.exoplayer2.upstream.Loader.Callback
    public Loader.LoadErrorAction onLoadError(SingleSampleMediaPeriod.SourceLoadable sourceLoadable, long elapsedRealtimeMs, long loadDurationMs, IOException iOException, int errorCount) {
        // Retryable errors restart loading without counting towards the error count
        return ErrorUtils2.isRetryable(iOException) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(sourceLoadable, elapsedRealtimeMs, loadDurationMs, iOException, errorCount);
    }
}
