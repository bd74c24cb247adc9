/*
 * Cache key factory that picks one of four static key builders by the kind number fixed at
 * construction. Each builder receives the stored source and the request's DataSpec.
 */
package com.bitmovin.player.core.source;

import com.bitmovin.player.core.offline7.OfflineDownloaderFactory;
import com.bitmovin.player.core.offline6.OfflineDownloadTask;
import com.bitmovin.player.core.offline3.OfflineDownloader;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class SwitchingCacheKeyFactory implements CacheKeyFactory {
    /**
     * Final, so one instance always routes every DataSpec to the same builder.
     */
    public final int kind;
    public final action.EventAction source;

    public SwitchingCacheKeyFactory(int kind, action.EventAction source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        int kind = this.kind;
        action.EventAction source = this.source;
        // The kind selects which component builds the key.
        switch (kind) {
            case 0:
                return CacheConfiguration.resolveCacheKey(source, dataSpec);
            case 1:
                return OfflineDownloader.cacheKeyOf(source, dataSpec);
            case 2:
                return OfflineDownloadTask.buildCacheKey(source, dataSpec);
        }
        // Any kind other than 0, 1 or 2, negative values included, falls through the switch to
        // here, so an unknown kind raises no error.
        return OfflineDownloaderFactory.createCacheKey(source, dataSpec);
    }
}
