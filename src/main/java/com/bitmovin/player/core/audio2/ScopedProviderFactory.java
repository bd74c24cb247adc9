package com.bitmovin.player.core.audio2;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter4;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Produces a new AvailableAudioProcessor per get call from the scope, source state and event
 * emitter providers.
 */
public final class ScopedProviderFactory implements u4.Factory<AvailableAudioProcessor> {
    private final y4.Provider<EventEmitter4> eventEmitterProvider;
    private final y4.Provider<ScopeProvider> scopeProvider;
    private final y4.Provider<SourceStateHolder> sourceStateProvider;

    /**
     * The parameters arrive in scope, source state, emitter order, which is also the order create
     * passes them on.
     */
    public ScopedProviderFactory(y4.Provider<ScopeProvider> provider, y4.Provider<SourceStateHolder> provider2, y4.Provider<EventEmitter4> provider3) {
        this.scopeProvider = provider;
        this.sourceStateProvider = provider2;
        this.eventEmitterProvider = provider3;
    }

    @Override // y4.Provider
    public AvailableAudioProcessor get() {
        // Each provider is asked again on every call, so no instance is cached here.
        return create(this.scopeProvider.get(), this.sourceStateProvider.get(), this.eventEmitterProvider.get());
    }

    public static ScopedProviderFactory create(y4.Provider<ScopeProvider> provider, y4.Provider<SourceStateHolder> provider2, y4.Provider<EventEmitter4> provider3) {
        return new ScopedProviderFactory(provider, provider2, provider3);
    }

    public static AvailableAudioProcessor create(ScopeProvider scopeProvider, SourceStateHolder sourceStateHolder, EventEmitter4 eventEmitter4) {
        return new AvailableAudioProcessor(scopeProvider, sourceStateHolder, eventEmitter4);
    }
}
