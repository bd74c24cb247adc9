/*
 * Dagger factory for SelectedAudioProcessor. get() resolves a ScopeProvider, a SourceStateHolder
 * and an EventEmitter3 from its providers and passes them, in that order, to createProvider, which
 * builds a new processor on each call.
 */
package com.bitmovin.player.core.audio2;

import com.bitmovin.player.core.events.EventEmitter3;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class ProviderScopeFactory implements dagger.internal.Factory<SelectedAudioProcessor> {
    private final javax.inject.Provider<EventEmitter3> eventEmitterProvider;
    private final javax.inject.Provider<ScopeProvider> scopeProvider;
    private final javax.inject.Provider<SourceStateHolder> sourceStateProvider;

    /**
     * Provider order here (scope, source state, event emitter) matches the order that
     * createProvider and the processor constructor expect, and each provider is stored in the
     * field of its type.
     */
    public ProviderScopeFactory(javax.inject.Provider<ScopeProvider> provider, javax.inject.Provider<SourceStateHolder> provider2, javax.inject.Provider<EventEmitter3> provider3) {
        this.scopeProvider = provider;
        this.sourceStateProvider = provider2;
        this.eventEmitterProvider = provider3;
    }

    @Override // javax.inject.Provider
    public SelectedAudioProcessor get() {
        return createProvider(this.scopeProvider.get(), this.sourceStateProvider.get(), this.eventEmitterProvider.get());
    }

    public static ProviderScopeFactory create(javax.inject.Provider<ScopeProvider> provider, javax.inject.Provider<SourceStateHolder> provider2, javax.inject.Provider<EventEmitter3> provider3) {
        return new ProviderScopeFactory(provider, provider2, provider3);
    }

    /**
     * Returns a new SelectedAudioProcessor built from resolved values; get() routes through it, so
     * direct and injected construction stay identical.
     */
    public static SelectedAudioProcessor createProvider(ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, EventEmitter3 eventEmitter4) {
        return new SelectedAudioProcessor(scopeProvider, sourceStateHolder, eventEmitter4);
    }
}
