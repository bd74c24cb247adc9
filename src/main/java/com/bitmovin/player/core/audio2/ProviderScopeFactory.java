package com.bitmovin.player.core.audio2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter4;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Produces a new SelectedAudioProcessor per get, with the same three inputs as the available audio
 * processor factory.
 */
public final class ProviderScopeFactory implements u4.Factory<SelectedAudioProcessor> {
    private final y4.Provider<EventEmitter4> eventEmitterProvider;
    private final y4.Provider<ScopeProvider> scopeProvider;
    private final y4.Provider<SourceStateHolder> sourceStateProvider;

    /**
     * The parameters arrive in scope, source state, emitter order and are passed on in that order.
     */
    public ProviderScopeFactory(y4.Provider<ScopeProvider> provider, y4.Provider<SourceStateHolder> provider2, y4.Provider<EventEmitter4> provider3) {
        this.scopeProvider = provider;
        this.sourceStateProvider = provider2;
        this.eventEmitterProvider = provider3;
    }

    @Override // y4.Provider
    public SelectedAudioProcessor get() {
        return createProvider(this.scopeProvider.get(), this.sourceStateProvider.get(), this.eventEmitterProvider.get());
    }

    public static ProviderScopeFactory create(y4.Provider<ScopeProvider> provider, y4.Provider<SourceStateHolder> provider2, y4.Provider<EventEmitter4> provider3) {
        return new ProviderScopeFactory(provider, provider2, provider3);
    }

    public static SelectedAudioProcessor createProvider(ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, EventEmitter4 eventEmitter4) {
        return new SelectedAudioProcessor(scopeProvider, sourceStateHolder, eventEmitter4);
    }
}
