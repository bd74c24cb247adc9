package com.bitmovin.player.core.livedge;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.buffer.BufferLevelChecker;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.TimeProvider;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Provider that builds a DefaultTimeService from eight dependency providers, read fresh on every
 * get().
 */
public final class ControllerProvider implements u4.b_2 {

    private final y4.a scopeProviderProvider;

    private final y4.a playerStoreProvider;

    private final y4.a eventEmitterProvider;

    private final y4.a configServiceProvider;

    private final y4.a bufferLevelCheckerProvider;

    private final y4.a exoPlayerWrapperProvider;

    private final y4.a timeProviderProvider;

    private final y4.a liveEdgeProviderProvider;

    /**
     * The providers are untyped, so their positions alone decide which dependency each one feeds;
     * keep the order the same as in create and newInstance.
     */
    public ControllerProvider(y4.a scopeProviderProvider, y4.a playerStoreProvider, y4.a eventEmitterProvider, y4.a configServiceProvider, y4.a bufferLevelCheckerProvider, y4.a exoPlayerWrapperProvider, y4.a timeProviderProvider, y4.a liveEdgeProviderProvider) {
        this.scopeProviderProvider = scopeProviderProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.configServiceProvider = configServiceProvider;
        this.bufferLevelCheckerProvider = bufferLevelCheckerProvider;
        this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.liveEdgeProviderProvider = liveEdgeProviderProvider;
    }

    @Override
    public DefaultTimeService get() {
        // Every cast relies on the matching provider position; passing providers in the wrong
        // order only fails here at runtime.
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (PlayerStore) this.playerStoreProvider.get(), (EventEmitter3) this.eventEmitterProvider.get(), (ConfigService) this.configServiceProvider.get(), (BufferLevelChecker) this.bufferLevelCheckerProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (TimeProvider) this.timeProviderProvider.get(), (LiveEdgeProvider) this.liveEdgeProviderProvider.get());
    }

    public static ControllerProvider create(y4.a scopeProviderProvider, y4.a playerStoreProvider, y4.a eventEmitterProvider, y4.a configServiceProvider, y4.a bufferLevelCheckerProvider, y4.a exoPlayerWrapperProvider, y4.a timeProviderProvider, y4.a liveEdgeProviderProvider) {
        return new ControllerProvider(scopeProviderProvider, playerStoreProvider, eventEmitterProvider, configServiceProvider, bufferLevelCheckerProvider, exoPlayerWrapperProvider, timeProviderProvider, liveEdgeProviderProvider);
    }

    /**
     * The liveEdgeProvider argument is typed as the interface, so any LiveEdgeProvider
     * implementation can be supplied.
     */
    public static DefaultTimeService newInstance(ScopeProvider scopeProvider, PlayerStore playerStore, EventEmitter3 eventEmitter3, ConfigService configService, BufferLevelChecker bufferLevelChecker, ExoPlayerWrapper exoPlayerWrapper, TimeProvider timeProvider, LiveEdgeProvider liveEdgeProvider) {
        return new DefaultTimeService(scopeProvider, playerStore, eventEmitter3, configService, bufferLevelChecker, exoPlayerWrapper, timeProvider, liveEdgeProvider);
    }
}
