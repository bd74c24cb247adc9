/*
 * Picks a data source for each open from the URI. Plain files, Android assets and content URIs get
 * a freshly created local source, and everything else goes to the single network source supplied
 * at construction. The chosen source stays in currentDataSource until close, and read, getUri and
 * getResponseHeaders all go to it. Transfer listeners are kept in a list so that local sources
 * created later still receive them.
 */
package com.bitmovin.player.core.network;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LocalOrNetworkDataSource implements DataSource {
    /**
     * Null between close and the next open. Open asserts that it is null, so open may not be
     * called twice without a close in between.
     */
    private DataSource currentDataSource;
    private Context context;
    private final DataSource networkDataSource;
    /**
     * Holds the constructor's listener and every listener added later, so they can be replayed
     * onto each new local source.
     */
    private List<TransferListener> transferListeners;

    public LocalOrNetworkDataSource(Context context, TransferListener listener, DataSource dataSource) {
        // The network source is required, and checkNotNull throws when it is null.
        this.networkDataSource = Assertions.checkNotNull(dataSource);
        this.context = context;
        this.transferListeners = new ArrayList<>();
        this.transferListeners.add(listener);
    }

    // The network source already receives every listener in addTransferListener
    private void propagateTransferListeners() {
        if (this.currentDataSource != this.networkDataSource) {
            for (TransferListener listener : this.transferListeners) {
                this.currentDataSource.addTransferListener(listener);
            }
        }
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        this.transferListeners.add(listener);
        this.networkDataSource.addTransferListener(listener);
        DataSource dataSource = this.currentDataSource;
        // A local source that is already in use gets the new listener at once. Local sources
        // created later receive it through propagateTransferListeners.
        if (dataSource != this.networkDataSource && dataSource != null) {
            dataSource.addTransferListener(listener);
        }
    }

    @Override
    public void close() throws IOException {
        if (this.currentDataSource != null) {
            try {
                this.currentDataSource.close();
            } finally {
                this.currentDataSource = null;
            }
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        DataSource dataSource = this.currentDataSource;
        // When nothing is open, the answer comes from DataSource's own default implementation.
        return dataSource == null ? DataSource.super.getResponseHeaders() : dataSource.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        DataSource dataSource = this.currentDataSource;
        if (dataSource == null) {
            return null;
        }
        return dataSource.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        Assertions.checkState(this.currentDataSource == null);
        String scheme = dataSpec.uri.getScheme();
        // This test must come before the file check. A "//host/path" URI has no scheme, and
        // Util.isLocalFileUri treats a URI without a scheme as a local file.
        if (dataSpec.uri.toString().startsWith("//")) {
            this.currentDataSource = this.networkDataSource;
        } else if (Util.isLocalFileUri(dataSpec.uri)) {
            if (dataSpec.uri.getPath().startsWith("/android_asset/")) {
                this.currentDataSource = new AssetDataSource(this.context);
            } else {
                this.currentDataSource = new FileDataSource();
            }
        } else if ("asset".equals(scheme)) {
            this.currentDataSource = new AssetDataSource(this.context);
        } else if ("content".equals(scheme)) {
            this.currentDataSource = new ContentDataSource(this.context);
        } else {
            // http, https and every other unmatched scheme end up here.
            this.currentDataSource = this.networkDataSource;
        }
        // Listeners are attached before open so that the new local source reports this transfer
        // from its start.
        propagateTransferListeners();
        return this.currentDataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Reads from whichever source the last open selected.
        return this.currentDataSource.read(buffer, offset, length);
    }
}
