/*
 * Dagger factory producing a SelectedVideoQualityProcessor from source state, a
 * SourceEventEmitter, a CustomTrackSelector and a ScopeProvider. get pulls a value from each
 * provider on every call and passes them to newInstance, which constructs the processor. No
 * instance is kept between calls.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.events.SourceEventEmitter;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;

public final class PlayerStateProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider customTrackSelectorProvider;
    private final javax.inject.Provider eventEmitter4Provider;
    private final javax.inject.Provider scopeProviderProvider;
    private final javax.inject.Provider sourceStateHolderProvider;

    /**
     * Unlike AdaptationProviderFactory, this factory takes the ScopeProvider last. The order is
     * source state holder, event emitter, custom track selector, then scope provider.
     */
    public PlayerStateProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.sourceStateHolderProvider = provider;
        this.eventEmitter4Provider = provider2;
        this.customTrackSelectorProvider = provider3;
        this.scopeProviderProvider = provider4;
    }

    @Override
    public SelectedVideoQualityProcessor get() {
        // The emitter provider's value is cast to SourceEventEmitter, not to EventEmitter3 as in
        // AdaptationProviderFactory.
        return newInstance((SourceStateHolder) this.sourceStateHolderProvider.get(), (SourceEventEmitter) this.eventEmitter4Provider.get(), (CustomTrackSelector) this.customTrackSelectorProvider.get(), (ScopeProvider) this.scopeProviderProvider.get());
    }

    public static PlayerStateProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new PlayerStateProviderFactory(provider, provider2, provider3, provider4);
    }

    public static SelectedVideoQualityProcessor newInstance(SourceStateHolder sourceStateHolder, SourceEventEmitter eventEmitter4, CustomTrackSelector customTrackSelector, ScopeProvider scopeProvider) {
        return new SelectedVideoQualityProcessor(sourceStateHolder, eventEmitter4, customTrackSelector, scopeProvider);
    }
}
