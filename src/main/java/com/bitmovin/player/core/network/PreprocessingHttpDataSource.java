/*
 * Lets the NetworkConfig callbacks rewrite an HTTP request before it is sent and process the
 * response before it is read. Open builds an HttpRequest from the data spec and the current
 * headers, waits for the request callback's result, and rebuilds the spec and headers from it.
 * When a response callback is set, an interceptor sits between the upstream and read. Headers are
 * mirrored in a local RequestProperties so requests can be built from them, and close shuts the
 * interceptor before the upstream.
 */
package com.bitmovin.player.core.network;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmData;
import com.bitmovin.player.api.drm.DrmRequest;
import com.bitmovin.player.api.network.HttpRequest;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.NetworkConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.factory.WarningCallback;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreprocessingHttpDataSource implements HttpDataSource {
    private static final Logger logger = LoggerFactory.getLogger(PreprocessingHttpDataSource.class);
    /**
     * When this is set, requests are built as DrmRequest objects that carry the data as a PSSH
     * box. It stays in place until it is replaced.
     */
    private byte[] drmInitData;
    /**
     * Non-null only after an open that set up response preprocessing. Read goes through it
     * whenever it is present.
     */
    private PreprocessResponseInterceptor responsePreprocessor;
    /**
     * Set during open to the request that was built for the request callback or returned by it. It
     * is then handed to the response interceptor.
     */
    private HttpRequest preprocessedRequest;
    private final HttpRequestType requestType;
    private final HttpDataSource upstream;
    private final NetworkConfig networkConfig;
    private final WarningCallback warningListener;
    /**
     * A local copy of the headers set through this source, read only by buildRequest. Every change
     * is also forwarded to the upstream.
     */
    private final RequestProperties requestProperties;

    public PreprocessingHttpDataSource(HttpRequestType requestType, HttpDataSource upstream, NetworkConfig networkConfig, WarningCallback warningListener) {
        this.requestType = requestType;
        this.upstream = upstream;
        this.networkConfig = networkConfig;
        this.warningListener = warningListener;
        this.requestProperties = new RequestProperties();
    }

    private HttpRequest buildRequest(DataSpec dataSpec) {
        String uri = dataSpec.uri.toString();
        // A snapshot is taken so that later header changes do not alter a request that has already
        // been built.
        Map<String, String> snapshot = this.requestProperties.getSnapshot();
        byte[] httpBody = dataSpec.httpBody;
        String methodName = HttpMethods.toMethodName(dataSpec.httpMethod);
        byte[] drmInitData = this.drmInitData;
        return drmInitData != null ? new DrmRequest(new DrmData(drmInitData, DrmData.Type.PsshBox), uri, snapshot, httpBody, methodName) : new HttpRequest(uri, snapshot, httpBody, methodName);
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public void clearAllRequestProperties() {
        synchronized (this.requestProperties) {
            this.requestProperties.clear();
        }
        this.upstream.clearAllRequestProperties();
    }

    @Override
    public void clearRequestProperty(String name) {
        Assertions.checkNotNull(name);
        synchronized (this.requestProperties) {
            this.requestProperties.remove(name);
        }
        this.upstream.clearRequestProperty(name);
    }

    @Override
    public void close() throws HttpDataSourceException {
        PreprocessResponseInterceptor preprocessResponseInterceptor = this.responsePreprocessor;
        if (preprocessResponseInterceptor != null) {
            preprocessResponseInterceptor.close();
        }
        this.upstream.close();
    }

    @Override
    @SuppressLint({"UnsafeOptInUsageError"})
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        Future<HttpRequest> future;
        DataSpec requestDataSpec = dataSpec;
        NetworkConfig config = this.networkConfig;
        // Without a request callback, the spec is sent as it arrived.
        if (config == null || config.getPreprocessHttpRequestCallback() == null) {
            future = null;
        } else {
            // Built from the incoming spec, with the method name taken from HttpMethods; for
            // example, code 2 becomes "POST".
            this.preprocessedRequest = buildRequest(requestDataSpec);
            future = this.networkConfig.getPreprocessHttpRequestCallback().preprocessHttpRequest(this.requestType, this.preprocessedRequest);
        }
        if (future != null) {
            try {
                // get blocks the loading thread until the callback's result is available.
                this.preprocessedRequest = future.get();
                requestDataSpec = applyPreprocessedRequest(requestDataSpec, this.preprocessedRequest);
            } catch (InterruptedException | ExecutionException e) {
                String message = "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: " + getUri();
                this.warningListener.onWarning(SourceWarningCode.General, message);
                logger.error(message);
            }
        }
        DataSpec openedDataSpec = requestDataSpec;
        long open = this.upstream.open(openedDataSpec);
        // Responses to MediaProgressive requests are never intercepted, even when a response
        // callback is configured.
        if (this.requestType != HttpRequestType.MediaProgressive && this.networkConfig != null && this.networkConfig.getPreprocessHttpResponseCallback() != null) {
            HttpRequest httpRequest = this.preprocessedRequest;
            if (httpRequest == null) {
                // Without a request callback no request exists yet, so one is built from the spec
                // that was actually opened.
                httpRequest = buildRequest(openedDataSpec);
            }
            this.responsePreprocessor = new PreprocessResponseInterceptor(httpRequest, this.networkConfig.getPreprocessHttpResponseCallback(), this.requestType, this.upstream, ScopeProvider.create(), open);
            // Open returns the interceptor's available value. The upstream's own length is passed
            // into the interceptor instead of being returned.
            return this.responsePreprocessor.available();
        }
        // Cleared so that read goes straight to the upstream and an earlier request's interceptor
        // is never reused.
        this.responsePreprocessor = null;
        return open;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        PreprocessResponseInterceptor preprocessResponseInterceptor = this.responsePreprocessor;
        return preprocessResponseInterceptor != null ? preprocessResponseInterceptor.read(buffer, offset, length) : this.upstream.read(buffer, offset, length);
    }

    @Override
    public void setRequestProperty(String name, String value) {
        Assertions.checkNotNull(name);
        Assertions.checkNotNull(value);
        synchronized (this.requestProperties) {
            this.requestProperties.set(name, value);
        }
        this.upstream.setRequestProperty(name, value);
    }

    private DataSpec applyPreprocessedRequest(DataSpec dataSpec, HttpRequest httpRequest) {
        // The URL, method and body all come from the callback's result, and a method name other
        // than POST or HEAD becomes GET. Position, length and the other spec fields are kept.
        DataSpec.Builder httpBody = dataSpec.buildUpon().setUri(Uri.parse(httpRequest.getUrl())).setHttpMethod(HttpMethods.toMethodCode(httpRequest.getMethod())).setHttpBody(httpRequest.getBody());
        // Every current header, both here and on the upstream, is replaced by the callback's
        // headers. Null headers leave the request with none.
        clearAllRequestProperties();
        if (httpRequest.getHeaders() != null) {
            for (Map.Entry<String, String> header : httpRequest.getHeaders().entrySet()) {
                setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return httpBody.build();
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

    /**
     * Only affects requests built by a later open.
     */
    public void setDrmInitData(byte[] drmInitData) {
        this.drmInitData = drmInitData;
    }
}
