package com.bitmovin.player.core.livedge;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Provider that builds a PlayheadModeHandler, which needs a PlaybackTimeTranslator along with the
 * core player dependencies.
 */
public final class SessionProvider implements u4.b_2 {

    private final y4.a scopeProviderProvider;

    private final y4.a playerStoreProvider;

    private final y4.a eventEmitterProvider;

    private final y4.a sourceProviderProvider;

    private final y4.a exoPlayerWrapperProvider;

    private final y4.a playbackTimeTranslatorProvider;

    public SessionProvider(y4.a scopeProviderProvider, y4.a playerStoreProvider, y4.a eventEmitterProvider, y4.a sourceProviderProvider, y4.a exoPlayerWrapperProvider, y4.a playbackTimeTranslatorProvider) {
        this.scopeProviderProvider = scopeProviderProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.sourceProviderProvider = sourceProviderProvider;
        this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
        this.playbackTimeTranslatorProvider = playbackTimeTranslatorProvider;
    }

    @Override
    public PlayheadModeHandler get() {
        // The last provider must supply a PlaybackTimeTranslator, and getting it can itself build
        // one through another provider.
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (PlayerStore) this.playerStoreProvider.get(), (EventEmitter3) this.eventEmitterProvider.get(), (SourceProvider) this.sourceProviderProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (PlaybackTimeTranslator) this.playbackTimeTranslatorProvider.get());
    }

    public static SessionProvider create(y4.a scopeProviderProvider, y4.a playerStoreProvider, y4.a eventEmitterProvider, y4.a sourceProviderProvider, y4.a exoPlayerWrapperProvider, y4.a playbackTimeTranslatorProvider) {
        return new SessionProvider(scopeProviderProvider, playerStoreProvider, eventEmitterProvider, sourceProviderProvider, exoPlayerWrapperProvider, playbackTimeTranslatorProvider);
    }

    /**
     * Argument order follows the PlayheadModeHandler constructor; keep it matched when changing
     * either one.
     */
    public static PlayheadModeHandler newInstance(ScopeProvider scopeProvider, PlayerStore playerStore, EventEmitter3 eventEmitter3, SourceProvider sourceProvider, ExoPlayerWrapper exoPlayerWrapper, PlaybackTimeTranslator playbackTimeTranslator) {
        return new PlayheadModeHandler(scopeProvider, playerStore, eventEmitter3, sourceProvider, exoPlayerWrapper, playbackTimeTranslator);
    }
}
