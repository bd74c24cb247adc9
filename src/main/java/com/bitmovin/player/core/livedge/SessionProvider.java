/*
 * Implements Dagger's Factory contract for PlayheadModeHandler, which depends on a
 * PlaybackTimeTranslator as well as the scope, player store, event emitter, SourceProvider and
 * ExoPlayer wrapper. Each get resolves all six providers, casts their values and constructs a
 * handler via newInstance.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceProvider;

public final class SessionProvider implements dagger.internal.Factory {

    private final javax.inject.Provider scopeProviderProvider;

    private final javax.inject.Provider playerStoreProvider;

    private final javax.inject.Provider eventEmitterProvider;

    private final javax.inject.Provider sourceProviderProvider;

    private final javax.inject.Provider exoPlayerWrapperProvider;

    /**
     * Must yield a PlaybackTimeTranslator. It is resolved together with the other five on every
     * get, so a handler never reuses an earlier translator unless the provider itself returns the
     * same one.
     */
    private final javax.inject.Provider playbackTimeTranslatorProvider;

    /**
     * Takes six untyped providers whose order get relies on by position. Swapping two of them
     * compiles but fails with a ClassCastException on the next get.
     */
    public SessionProvider(javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerStoreProvider, javax.inject.Provider eventEmitterProvider, javax.inject.Provider sourceProviderProvider, javax.inject.Provider exoPlayerWrapperProvider, javax.inject.Provider playbackTimeTranslatorProvider) {
        this.scopeProviderProvider = scopeProviderProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
        this.playbackTimeTranslatorProvider = playbackTimeTranslatorProvider;
    }

    @Override
    public PlayheadModeHandler get() {
        // No instance is cached: each call returns a new handler.
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (PlaybackStateHolder) this.playerStoreProvider.get(), (EventEmitter3) this.eventEmitterProvider.get(), (SourceProvider) this.sourceProviderProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (PlaybackTimeTranslator) this.playbackTimeTranslatorProvider.get());
    }

    public static SessionProvider create(javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerStoreProvider, javax.inject.Provider eventEmitterProvider, javax.inject.Provider sourceProviderProvider, javax.inject.Provider exoPlayerWrapperProvider, javax.inject.Provider playbackTimeTranslatorProvider) {
        return new SessionProvider(scopeProviderProvider, playerStoreProvider, eventEmitterProvider, sourceProviderProvider, exoPlayerWrapperProvider, playbackTimeTranslatorProvider);
    }

    /**
     * Builds the handler from ready dependencies in constructor order, without going through the
     * providers.
     */
    public static PlayheadModeHandler newInstance(ScopeProvider scopeProvider, PlaybackStateHolder playerStore, EventEmitter3 eventEmitter3, SourceProvider sourceProvider, ExoPlayerWrapper exoPlayerWrapper, PlaybackTimeTranslator playbackTimeTranslator) {
        return new PlayheadModeHandler(scopeProvider, playerStore, eventEmitter3, sourceProvider, exoPlayerWrapper, playbackTimeTranslator);
    }
}
