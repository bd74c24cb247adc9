/*
 * Exposes the AdViewGroupHolder held by a SwitchBindingHost. get() forwards the stored host to the
 * static getMediaCache, which returns getAdViewGroupHolder() on every call with no null check. A
 * single host therefore serves all requests from this factory.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.ads2.AdViewGroupHolder;
import com.bitmovin.player.core.ads2.SwitchBindingHost;

public final class MediaCacheProvider implements dagger.internal.Factory {
    private final SwitchBindingHost componentHolder;

    public MediaCacheProvider(SwitchBindingHost switchBindingHost) {
        this.componentHolder = switchBindingHost;
    }

    public static MediaCacheProvider createProvider(SwitchBindingHost switchBindingHost) {
        return new MediaCacheProvider(switchBindingHost);
    }

    public static AdViewGroupHolder getMediaCache(SwitchBindingHost switchBindingHost) {
        return switchBindingHost.getAdViewGroupHolder();
    }

    @Override
    public AdViewGroupHolder get() {
        return getMediaCache(this.componentHolder);
    }
}
