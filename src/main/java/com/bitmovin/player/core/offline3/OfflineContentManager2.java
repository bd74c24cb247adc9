/*
 * Declares the operations an offline content manager exposes: building download requests and track
 * identifiers from OfflineContentOptions, reporting prepared and running state, registering a
 * listener and releasing.
 */
package com.bitmovin.player.core.offline3;

import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.util.List;

public interface OfflineContentManager2 {
    List<DownloadRequest> createDownloadRequests(OfflineContentOptions options);

    OfflineContentOptions getOptions();

    List<String> getTrackIdentifiers(OfflineContentOptions options);

    boolean isPrepared();

    boolean isRunning();

    void registerListener(OfflineContentManagerListener controller);

    void release();
}
