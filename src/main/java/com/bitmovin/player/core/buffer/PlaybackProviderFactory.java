package com.bitmovin.player.core.buffer;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter4;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.ComponentFactory;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Factory for BufferRangeUpdateService, which takes seven dependencies.
 */
public final class PlaybackProviderFactory implements u4.b_2 {
    private final y4.a bufferDurationProviderProvider;
    private final y4.a componentFactoryProvider;
    private final y4.a eventEmitter4Provider;
    private final y4.a exoPlayerWrapperProvider;
    private final y4.a nameProvider;
    private final y4.a scopeProviderProvider;
    private final y4.a sourceStateHolderProvider;

    /**
     * Providers must be passed in the order name, state holder, scope, buffer duration, player
     * wrapper, emitter, component factory; swapping two fails only at the casts in get.
     */
    public PlaybackProviderFactory(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7) {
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
        // Every dependency is resolved on each call, so each service gets whatever instances the
        // providers return at that moment.
        return newInstance((String) this.nameProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (ScopeProvider) this.scopeProviderProvider.get(), (BufferDurationProvider) this.bufferDurationProviderProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (EventEmitter4) this.eventEmitter4Provider.get(), (ComponentFactory) this.componentFactoryProvider.get());
    }

    public static PlaybackProviderFactory create(y4.a provider, y4.a provider2, y4.a provider3, y4.a provider4, y4.a provider5, y4.a provider6, y4.a provider7) {
        return new PlaybackProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Builds the service directly with already resolved dependencies.
     */
    public static BufferRangeUpdateService newInstance(String str, SourceStateHolder sourceStateHolder, ScopeProvider scopeProvider, BufferDurationProvider bufferDurationProvider, ExoPlayerWrapper exoPlayerWrapper, EventEmitter4 eventEmitter4, ComponentFactory componentFactory) {
        return new BufferRangeUpdateService(str, sourceStateHolder, scopeProvider, bufferDurationProvider, exoPlayerWrapper, eventEmitter4, componentFactory);
    }
}
