/*
 * Dagger factory assembling a BufferRangeUpdateService from seven dependencies: a String, source
 * state, a ScopeProvider, a BufferDurationProvider, the ExoPlayerWrapper, a source-event emitter
 * and a ComponentFactory. The constructor stores the providers, and get resolves every one of them
 * on each call and hands the results to newInstance, which performs the construction. No instance
 * is cached here.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.ComponentFactory;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class PlaybackProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider bufferDurationProviderProvider;
    private final javax.inject.Provider componentFactoryProvider;
    private final javax.inject.Provider eventEmitter4Provider;
    private final javax.inject.Provider exoPlayerWrapperProvider;
    private final javax.inject.Provider nameProvider;
    private final javax.inject.Provider scopeProviderProvider;
    private final javax.inject.Provider sourceStateHolderProvider;

    /**
     * Positions one to seven must match the parameter order of newInstance. The providers are raw,
     * so a mismatch is caught only by the casts in get.
     */
    public PlaybackProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.nameProvider = provider;
        this.sourceStateHolderProvider = provider2;
        this.scopeProviderProvider = provider3;
        this.bufferDurationProviderProvider = provider4;
        this.exoPlayerWrapperProvider = provider5;
        this.eventEmitter4Provider = provider6;
        this.componentFactoryProvider = provider7;
    }

    @Override
    public BufferRangeUpdateService get() {
        // The cast to InternalEventEmitter<SourceEvent> is unchecked because generics are erased,
        // so a provider returning an emitter for another event type is not detected at this point.
        return newInstance((String) this.nameProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (ScopeProvider) this.scopeProviderProvider.get(), (BufferDurationProvider) this.bufferDurationProviderProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (InternalEventEmitter<SourceEvent>) this.eventEmitter4Provider.get(), (ComponentFactory) this.componentFactoryProvider.get());
    }

    public static PlaybackProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new PlaybackProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Static entry point for callers that already hold the dependencies. get delegates here, so
     * both paths construct the service the same way.
     */
    public static BufferRangeUpdateService newInstance(String str, SourceStateHolder sourceStateHolder, ScopeProvider scopeProvider, BufferDurationProvider bufferDurationProvider, ExoPlayerWrapper exoPlayerWrapper, InternalEventEmitter<SourceEvent> eventEmitter4, ComponentFactory componentFactory) {
        return new BufferRangeUpdateService(str, sourceStateHolder, scopeProvider, bufferDurationProvider, exoPlayerWrapper, eventEmitter4, componentFactory);
    }
}
