/*
 * Builds HttpsFallbackDataSource instances that all share one set of connection settings, user
 * agent and warning callback. Each source gets the stored transfer listener, if there is one, and
 * the manual-redirect flag before it is returned, so it is ready to open.
 */
package com.bitmovin.player.core.network;

import com.bitmovin.player.core.factory.WarningCallback;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class HttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final boolean allowCrossProtocolRedirects;
    private final int connectTimeoutMillis;
    private final boolean manualRedirects;
    private final int readTimeoutMillis;
    private final TransferListener transferListener;
    private final String userAgent;
    private final WarningCallback warningListener;

    public HttpDataSourceFactory(String userAgent, TransferListener transferListener, WarningCallback warningListener) {
        // Defaults are 8000 ms for both the connect and read timeouts. Cross-protocol redirects
        // are refused, and redirects are not followed manually.
        this(userAgent, transferListener, 8000, 8000, false, false, warningListener);
    }

    @Override
    public HttpsFallbackDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // The request properties passed in are the base factory's shared defaults, so headers set
        // on the factory reach every source it creates.
        HttpsFallbackDataSource httpsFallbackDataSource = new HttpsFallbackDataSource(this.userAgent, this.connectTimeoutMillis, this.readTimeoutMillis, this.allowCrossProtocolRedirects, defaultRequestProperties, this.warningListener);
        TransferListener listener = this.transferListener;
        // A null listener is skipped, so a factory built without one still works.
        if (listener != null) {
            httpsFallbackDataSource.addTransferListener(listener);
        }
        // Set before the source is handed out because RedirectFollowingHttpDataSource reads this
        // flag in both open and makeConnection.
        httpsFallbackDataSource.setManualRedirects(this.manualRedirects);
        return httpsFallbackDataSource;
    }

    public HttpDataSourceFactory(String userAgent, TransferListener transferListener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects, boolean manualRedirects, WarningCallback warningListener) {
        this.userAgent = userAgent;
        this.transferListener = transferListener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.manualRedirects = manualRedirects;
        this.warningListener = warningListener;
    }
}
