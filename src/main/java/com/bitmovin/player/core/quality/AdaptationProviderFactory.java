/*
 * Dagger factory building an AvailableVideoQualityProcessor from a ScopeProvider, a
 * SourceStateHolder and an EventEmitter3. get resolves the three providers on every call, casts
 * them and forwards them to newInstance, which creates the processor; nothing is cached.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class AdaptationProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider eventEmitter4Provider;
    private final javax.inject.Provider scopeProviderProvider;
    private final javax.inject.Provider sourceStateHolderProvider;

    /**
     * Order is scope provider, source state holder, then event emitter. The field
     * eventEmitter4Provider holds the third provider, and get casts its value to EventEmitter3.
     */
    public AdaptationProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.scopeProviderProvider = provider;
        this.sourceStateHolderProvider = provider2;
        this.eventEmitter4Provider = provider3;
    }

    @Override
    public AvailableVideoQualityProcessor get() {
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (EventEmitter3) this.eventEmitter4Provider.get());
    }

    public static AdaptationProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new AdaptationProviderFactory(provider, provider2, provider3);
    }

    public static AvailableVideoQualityProcessor newInstance(ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, EventEmitter3 eventEmitter4) {
        return new AvailableVideoQualityProcessor(scopeProvider, sourceStateHolder, eventEmitter4);
    }
}
