/*
 * Wraps an HTTP source so that each request produces one RequestStats record. Open starts the
 * record with the request type, URL and start time, read adds up the bytes, and close stamps the
 * end time and hands the record to the listener. Any exception from the upstream marks the record
 * as failed and is rethrown unchanged. Request properties, transfer listeners, the URI and the
 * response data pass straight through.
 */
package com.bitmovin.player.core.network;

import android.net.Uri;

import com.bitmovin.player.api.network.HttpRequestType;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeteredHttpDataSource implements HttpDataSource {
    private static final Logger logger = LoggerFactory.getLogger(MeteredHttpDataSource.class);
    /**
     * Replaced on every open, so close reports the record made by the most recent open.
     */
    private RequestStats currentStats;
    /**
     * May be null, in which case records are still built but never reported.
     */
    private RequestStatsListener listener;
    private final HttpRequestType requestType;
    private final HttpDataSource upstream;

    public interface RequestStatsListener {
        void onRequestCompleted(MeteredHttpDataSource meteredHttpDataSource, RequestStats requestStats);
    }

    public MeteredHttpDataSource(HttpRequestType requestType, HttpDataSource upstream, RequestStatsListener listener) {
        this.requestType = requestType;
        this.upstream = upstream;
        this.listener = listener;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public void clearAllRequestProperties() {
        this.upstream.clearAllRequestProperties();
    }

    @Override
    public void clearRequestProperty(String name) {
        this.upstream.clearRequestProperty(name);
    }

    @Override
    public void close() throws HttpDataSourceException {
        // The listener is notified in finally, so a request is reported even when close throws. In
        // that case success is false.
        try {
            this.upstream.close();
        } catch (Exception e) {
            this.currentStats.setSuccess(false);
            throw e;
        } finally {
            this.currentStats.setEndTimeMillis(System.currentTimeMillis());
            RequestStatsListener requestStatsListener = this.listener;
            if (requestStatsListener != null) {
                requestStatsListener.onRequestCompleted(this, this.currentStats);
            }
        }
    }

    @Override
    public int getResponseCode() {
        return this.upstream.getResponseCode();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // The start time is taken before the upstream opens, so the duration covers connecting and
        // any redirects as well as reading.
        this.currentStats = new RequestStats(this.requestType, dataSpec.uri.toString(), System.currentTimeMillis());
        try {
            long open = this.upstream.open(dataSpec);
            // Stores the URI the upstream reports after open, which can differ from the requested
            // URL when redirects were followed.
            this.currentStats.setRedirectedUrl(this.upstream.getUri().toString());
            // A negative code, such as -1 when no code is known, is stored as 0.
            this.currentStats.setResponseCode(Math.max(0, this.upstream.getResponseCode()));
            return open;
        } catch (HttpDataSource.InvalidResponseCodeException e) {
            this.currentStats.setSuccess(false);
            this.currentStats.setResponseCode(e.responseCode);
            throw e;
        } catch (Exception e) {
            this.currentStats.setSuccess(false);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        try {
            int read = this.upstream.read(buffer, offset, length);
            // At end of input read returns -1, which max turns into 0, so the byte count stays
            // unchanged.
            this.currentStats.addBytesTransferred(Math.max(read, 0));
            return read;
        } catch (Exception e) {
            this.currentStats.setSuccess(false);
            throw e;
        }
    }

    @Override
    public void setRequestProperty(String name, String value) {
        this.upstream.setRequestProperty(name, value);
    }
}
