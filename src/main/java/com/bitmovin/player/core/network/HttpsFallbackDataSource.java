/*
 * Adds a retry for network-path references on top of redirect-following HTTP loading. When the
 * https attempt fails, the fallback is reported once to the logger and once to the warning
 * callback, and then the http attempt is made. URIs with a scheme go straight to the parent.
 */
package com.bitmovin.player.core.network;

import android.net.Uri;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.core.factory.WarningCallback;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;

import logging.Logger;
import logging.LoggerFactory;

class HttpsFallbackDataSource extends RedirectFollowingHttpDataSource {
    private static final Logger logger = LoggerFactory.getLogger(HttpsFallbackDataSource.class);
    /**
     * Receives a General source warning each time the http fallback is used.
     */
    private final WarningCallback warningListener;

    public HttpsFallbackDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects, HttpDataSource.RequestProperties defaultRequestProperties, WarningCallback warningListener) {
        super(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        this.warningListener = warningListener;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        // Scheme-less ("//host/path") URIs are tried over https first, then over http
        if (dataSpec.uri.toString().startsWith("//")) {
            DataSpec buildUpon = dataSpec.buildUpon().setUri(Uri.parse("https:" + dataSpec.uri)).build();
            try {
                return super.open(buildUpon);
            } catch (IOException e) {
                logger.warn("open: can not open source over https, falling back to http.");
                this.warningListener.onWarning(SourceWarningCode.General, "Network-path reference URI could not be reached over https, falling back to http.");
                return super.open(dataSpec.buildUpon().setUri(Uri.parse("http:" + dataSpec.uri)).build());
            }
        } else {
            return super.open(dataSpec);
        }
    }
}
