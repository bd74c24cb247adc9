/*
 * Exposes the AdsConfigProvider held by a CastMessagingService. get() passes the stored service to
 * the static getStream, which returns getAdsConfigProvider() on each call without a null check, so
 * every call reflects what the service returns at that moment.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.core.ads2.AdsConfigProvider;

public final class StreamProvider implements dagger.internal.Factory {
    private final CastMessagingService holder;

    public StreamProvider(CastMessagingService castMessagingService) {
        this.holder = castMessagingService;
    }

    public static StreamProvider createProvider(CastMessagingService castMessagingService) {
        return new StreamProvider(castMessagingService);
    }

    public static AdsConfigProvider getStream(CastMessagingService castMessagingService) {
        return castMessagingService.getAdsConfigProvider();
    }

    @Override
    public AdsConfigProvider get() {
        return getStream(this.holder);
    }
}
