/*
 * Extends DefaultHttpDataSource with an optional manual redirect mode. In that mode,
 * makeConnection follows redirects itself and records each hop in a cache that maps the original
 * URI to the final target. Open then rewrites later requests for a cached URI straight to that
 * target, and getResponseCode reports the last code seen. Outside that mode, open, makeConnection
 * and getResponseCode defer to the parent.
 */
package com.bitmovin.player.core.network;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RedirectFollowingHttpDataSource extends DefaultHttpDataSource {
    /**
     * The code of the last connection made in manual mode, including a redirect code when the loop
     * throws.
     */
    private int lastResponseCode = 0;
    private boolean manualRedirects = false;
    /**
     * Lives as long as this source does, so every later open of a cached URI skips the redirect
     * chain.
     */
    private Map<Uri, Uri> redirectCache = new HashMap<>();

    public RedirectFollowingHttpDataSource(String userAgent, int connectTimeoutMs, int readTimeoutMs, boolean allowCrossProtocolRedirects, HttpDataSource.RequestProperties defaultRequestProperties) {
        super(userAgent, connectTimeoutMs, readTimeoutMs, allowCrossProtocolRedirects, defaultRequestProperties);
    }

    private DataSpec applyRedirectCache(DataSpec dataSpec) {
        Uri redirectedUri = getRedirectedUri(dataSpec.uri);
        return redirectedUri != null ? dataSpec.buildUpon().setUri(redirectedUri).build() : dataSpec;
    }

    public Uri getRedirectedUri(Uri uri) {
        return this.redirectCache.get(uri);
    }

    @Override
    public HttpURLConnection makeConnection(DataSpec dataSpec) throws IOException {
        if (!this.manualRedirects) {
            return makeConnectionDirect(dataSpec);
        }
        // Follow redirects one hop at a time so that each hop is recorded in the redirect cache
        URL url = new URL(dataSpec.uri.toString());
        byte[] httpBody = dataSpec.httpBody;
        int httpMethod = dataSpec.httpMethod;
        long position = dataSpec.position;
        long length = dataSpec.length;
        // Flag 1 is DataSpec.FLAG_ALLOW_GZIP.
        boolean allowGzip = dataSpec.isFlagSet(1);
        int redirectCount = 0;
        while (true) {
            int nextRedirectCount = redirectCount + 1;
            // Connections are made with redirectCount 0 through 20. A redirect on the connection
            // at count 20 raises the count to 21, and the next pass throws with "Too many
            // redirects: 22".
            if (redirectCount <= 20) {
                URL currentUrl = url;
                // followRedirects is false, so the connection returns the 3xx response itself
                // instead of following it.
                HttpURLConnection connection = makeConnectionWithParams(currentUrl, httpMethod, httpBody, position, length, allowGzip, false, dataSpec.httpRequestHeaders);
                int responseCode = connection.getResponseCode();
                this.lastResponseCode = responseCode;
                // Codes 300 to 303 are always followed. 307 and 308 are followed only for requests
                // without a body, and any other code ends the loop with that connection.
                if (responseCode == 300 || responseCode == 301 || responseCode == 302 || responseCode == 303 || (httpBody == null && (responseCode == 307 || responseCode == 308))) {
                    String headerField = connection.getHeaderField("Location");
                    connection.disconnect();
                    URL resolvedUrl = resolveRedirect(currentUrl, headerField, this.allowCrossProtocolRedirects);
                    // Recorded before the URL advances. For example, A redirecting to B and then B
                    // redirecting to C leaves A mapped to C.
                    recordRedirect(Uri.parse(currentUrl.toString()), Uri.parse(resolvedUrl.toString()));
                    url = resolvedUrl;
                    // POST turns into GET only after 300 to 303. A POST without a body that is
                    // redirected by 307 or 308 stays a POST.
                    if (httpMethod == DataSpec.HTTP_METHOD_POST && responseCode <= 303) {
                        httpMethod = DataSpec.HTTP_METHOD_GET;
                    }
                    // The body is dropped after the first redirect, so any later 307 or 308 is
                    // followed as well.
                    httpBody = null;
                    redirectCount = nextRedirectCount;
                } else {
                    return connection;
                }
            } else {
                throw new NoRouteToHostException("Too many redirects: " + nextRedirectCount);
            }
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        if (this.manualRedirects) {
            // The cache is consulted only in manual mode, since only that mode fills it.
            dataSpec = applyRedirectCache(dataSpec);
        }
        return super.open(dataSpec);
    }

    // Keeps the cache pointing from each original URI to the final redirect target
    private void recordRedirect(Uri uri, Uri redirectedUri) {
        // With A mapped to B, recording B to C finds the entry whose value is B and changes it to
        // A mapped to C without adding B. Only the first matching entry is updated.
        for (Map.Entry<Uri, Uri> entry : this.redirectCache.entrySet()) {
            if (Util.areEqual(entry.getValue(), uri)) {
                entry.setValue(redirectedUri);
                return;
            }
        }
        // A URI that is already a key keeps its first target and is never overwritten.
        if (!this.redirectCache.containsKey(uri)) {
            this.redirectCache.put(uri, redirectedUri);
        }
    }

    public HttpURLConnection makeConnectionDirect(DataSpec dataSpec) throws IOException {
        return super.makeConnection(dataSpec);
    }

    /**
     * The manual loop always calls this with followRedirects false.
     */
    public HttpURLConnection makeConnectionWithParams(URL url, int httpMethod, byte[] httpBody, long position, long length, boolean allowGzip, boolean followRedirects, Map<String, String> requestParameters) throws IOException {
        return super.makeConnection(url, httpMethod, httpBody, position, length, allowGzip, followRedirects, requestParameters);
    }

    /**
     * Should be set before open, because it decides both the cache lookup in open and which
     * response code is reported.
     */
    public void setManualRedirects(boolean manualRedirects) {
        this.manualRedirects = manualRedirects;
    }

    private static URL resolveRedirect(URL originalUrl, String location, boolean allowCrossProtocolRedirects) throws MalformedURLException, ProtocolException {
        // A redirect without a Location header fails the request.
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        }
        URL url = new URL(originalUrl, location);
        String protocol = url.getProtocol();
        if ("https".equals(protocol) || "http".equals(protocol)) {
            // Same-protocol redirects are always allowed, while switching between http and https
            // needs allowCrossProtocolRedirects.
            if (allowCrossProtocolRedirects || protocol.equals(originalUrl.getProtocol())) {
                return url;
            }
            throw new ProtocolException("Disallowed cross-protocol redirect (" + originalUrl.getProtocol() + " to " + protocol + ")");
        }
        // Any protocol other than http and https is rejected, whatever the cross-protocol setting.
        throw new ProtocolException("Unsupported protocol redirect: " + protocol);
    }

    @Override
    public int getResponseCode() {
        // In manual mode this is the code of the final connection in the loop, for example 200
        // after following a 302.
        return this.manualRedirects ? this.lastResponseCode : super.getResponseCode();
    }
}
