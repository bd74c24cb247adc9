/*
 * Implements Dagger's Factory contract for CastTimeProvider, whose sole dependency is a
 * CastMessagingService.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.cast.CastMessagingService;

public final class WrappedDataProvider implements dagger.internal.Factory {

    private final javax.inject.Provider castMessagingServiceProvider;

    public WrappedDataProvider(javax.inject.Provider castMessagingServiceProvider) {
        this.castMessagingServiceProvider = castMessagingServiceProvider;
    }

    @Override
    public CastTimeProvider get() {
        // A fresh CastTimeProvider is made on each call; a provider yielding another type fails on
        // this cast.
        return newInstance((CastMessagingService) this.castMessagingServiceProvider.get());
    }

    public static WrappedDataProvider create(javax.inject.Provider castMessagingServiceProvider) {
        return new WrappedDataProvider(castMessagingServiceProvider);
    }

    /**
     * Used directly when the service is already at hand.
     */
    public static CastTimeProvider newInstance(CastMessagingService castMessagingService) {
        return new CastTimeProvider(castMessagingService);
    }
}
