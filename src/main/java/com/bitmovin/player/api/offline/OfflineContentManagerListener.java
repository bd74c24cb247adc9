/*
 * Receives callbacks from an offline content manager. Each call carries the source config, so one
 * listener can serve several managers.
 */
package com.bitmovin.player.api.offline;

import com.bitmovin.player.api.deficiency.ErrorEvent;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.bitmovin.player.api.source.SourceConfig;

/**
 * Told about the state of offline content; each call names the source config it is about.
 */
public interface OfflineContentManagerListener {
    /**
     * Arrives in answer to getOptions; these options are what process takes back with actions set.
     */
    void onOptionsAvailable(SourceConfig sourceConfig, OfflineContentOptions offlineContentOptions);

    /** [progress] is in percent. */
    void onProgress(SourceConfig sourceConfig, float progress);

    void onCompleted(SourceConfig sourceConfig, OfflineContentOptions offlineContentOptions);

    void onError(SourceConfig sourceConfig, ErrorEvent errorEvent);

    void onSuspended(SourceConfig sourceConfig);

    void onResumed(SourceConfig sourceConfig);

    void onDrmLicenseUpdated(SourceConfig sourceConfig);
}
