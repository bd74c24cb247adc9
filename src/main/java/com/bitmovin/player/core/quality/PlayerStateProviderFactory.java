package com.bitmovin.player.core.quality;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter4;
import com.bitmovin.player.core.state.SourceStateHolder;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;

/**
 * Factory for SelectedVideoQualityProcessor, which takes four dependencies.
 */
public final class PlayerStateProviderFactory implements u4.b_2 {
    private final y4.a customTrackSelectorProvider;
    private final y4.a eventEmitter4Provider;
    private final y4.a scopeProviderProvider;
    private final y4.a sourceStateHolderProvider;

    /**
     * Provider order is state holder, emitter, track selector, scope, which differs from the field
     * declaration order.
     */
    public PlayerStateProviderFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        this.sourceStateHolderProvider = provider;
        this.eventEmitter4Provider = provider2;
        this.customTrackSelectorProvider = provider3;
        this.scopeProviderProvider = provider4;
    }

    @Override
    public SelectedVideoQualityProcessor get() {
        // Each call resolves the dependencies anew and builds a separate processor.
        return newInstance((SourceStateHolder) this.sourceStateHolderProvider.get(), (EventEmitter4) this.eventEmitter4Provider.get(), (CustomTrackSelector) this.customTrackSelectorProvider.get(), (ScopeProvider) this.scopeProviderProvider.get());
    }

    public static PlayerStateProviderFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4) {
        return new PlayerStateProviderFactory(provider, provider2, provider3, provider4);
    }

    public static SelectedVideoQualityProcessor newInstance(SourceStateHolder sourceStateHolder, EventEmitter4 eventEmitter4, CustomTrackSelector customTrackSelector, ScopeProvider scopeProvider) {
        return new SelectedVideoQualityProcessor(sourceStateHolder, eventEmitter4, customTrackSelector, scopeProvider);
    }
}
