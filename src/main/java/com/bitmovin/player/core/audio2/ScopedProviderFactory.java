/*
 * Dagger factory for AvailableAudioProcessor. get() takes a ScopeProvider, a SourceStateHolder and
 * an InternalEventEmitter of SourceEvent from its providers and builds a new processor from them.
 * Two static methods share the name create and differ only in parameter types: the one taking
 * providers returns the factory, and the one taking instances returns the processor.
 */
package com.bitmovin.player.core.audio2;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class ScopedProviderFactory implements dagger.internal.Factory<AvailableAudioProcessor> {
    private final javax.inject.Provider<InternalEventEmitter<SourceEvent>> eventEmitterProvider;
    private final javax.inject.Provider<ScopeProvider> scopeProvider;
    private final javax.inject.Provider<SourceStateHolder> sourceStateProvider;

    public ScopedProviderFactory(javax.inject.Provider<ScopeProvider> provider, javax.inject.Provider<SourceStateHolder> provider2, javax.inject.Provider<InternalEventEmitter<SourceEvent>> provider3) {
        this.scopeProvider = provider;
        this.sourceStateProvider = provider2;
        this.eventEmitterProvider = provider3;
    }

    /**
     * This call resolves to the instance overload of create, because the arguments are resolved
     * values rather than providers; it therefore returns a processor, not a factory.
     */
    @Override // javax.inject.Provider
    public AvailableAudioProcessor get() {
        return create(this.scopeProvider.get(), this.sourceStateProvider.get(), this.eventEmitterProvider.get());
    }

    public static ScopedProviderFactory create(javax.inject.Provider<ScopeProvider> provider, javax.inject.Provider<SourceStateHolder> provider2, javax.inject.Provider<InternalEventEmitter<SourceEvent>> provider3) {
        return new ScopedProviderFactory(provider, provider2, provider3);
    }

    public static AvailableAudioProcessor create(ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, InternalEventEmitter<SourceEvent> eventEmitter4) {
        return new AvailableAudioProcessor(scopeProvider, sourceStateHolder, eventEmitter4);
    }
}
