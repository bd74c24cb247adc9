/*
 * Implements Dagger's Factory contract for DefaultTimeService, which depends on eight
 * collaborators ranging from the player store and event emitter to the ExoPlayer wrapper and a
 * LiveEdgeProvider. Each get draws one value from every stored provider, casts it to the expected
 * type and hands all eight to newInstance. newInstance then calls the constructor in a fixed
 * order.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.buffer.BufferLevelChecker;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.TimeProvider;
import com.bitmovin.player.core.playback.ConfigService;

public final class ControllerProvider implements dagger.internal.Factory {

    /**
     * The providers are raw javax.inject.Provider types, so nothing checks what they yield until
     * get casts the result.
     */
    private final javax.inject.Provider scopeProviderProvider;

    private final javax.inject.Provider playerStoreProvider;

    private final javax.inject.Provider eventEmitterProvider;

    private final javax.inject.Provider configServiceProvider;

    private final javax.inject.Provider bufferLevelCheckerProvider;

    private final javax.inject.Provider exoPlayerWrapperProvider;

    private final javax.inject.Provider timeProviderProvider;

    /**
     * Must yield a LiveEdgeProvider; it is passed last to the DefaultTimeService constructor.
     */
    private final javax.inject.Provider liveEdgeProviderProvider;

    /**
     * The fields keep the argument order, which create, get and newInstance follow as well. Adding
     * a dependency therefore means updating the fields, the constructor, create, get and
     * newInstance consistently.
     */
    public ControllerProvider(javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerStoreProvider, javax.inject.Provider eventEmitterProvider, javax.inject.Provider configServiceProvider, javax.inject.Provider bufferLevelCheckerProvider, javax.inject.Provider exoPlayerWrapperProvider, javax.inject.Provider timeProviderProvider, javax.inject.Provider liveEdgeProviderProvider) {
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
        // Every call queries all eight providers and returns a new DefaultTimeService; any
        // provider returning an object of the wrong type raises a ClassCastException here.
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (PlaybackStateHolder) this.playerStoreProvider.get(), (EventEmitter3) this.eventEmitterProvider.get(), (ConfigService) this.configServiceProvider.get(), (BufferLevelChecker) this.bufferLevelCheckerProvider.get(), (ExoPlayerWrapper) this.exoPlayerWrapperProvider.get(), (TimeProvider) this.timeProviderProvider.get(), (LiveEdgeProvider) this.liveEdgeProviderProvider.get());
    }

    public static ControllerProvider create(javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerStoreProvider, javax.inject.Provider eventEmitterProvider, javax.inject.Provider configServiceProvider, javax.inject.Provider bufferLevelCheckerProvider, javax.inject.Provider exoPlayerWrapperProvider, javax.inject.Provider timeProviderProvider, javax.inject.Provider liveEdgeProviderProvider) {
        return new ControllerProvider(scopeProviderProvider, playerStoreProvider, eventEmitterProvider, configServiceProvider, bufferLevelCheckerProvider, exoPlayerWrapperProvider, timeProviderProvider, liveEdgeProviderProvider);
    }

    /**
     * Usable directly when the dependencies are already at hand, bypassing the providers; it adds
     * no checks of its own.
     */
    public static DefaultTimeService newInstance(ScopeProvider scopeProvider, PlaybackStateHolder playerStore, EventEmitter3 eventEmitter3, ConfigService configService, BufferLevelChecker bufferLevelChecker, ExoPlayerWrapper exoPlayerWrapper, TimeProvider timeProvider, LiveEdgeProvider liveEdgeProvider) {
        return new DefaultTimeService(scopeProvider, playerStore, eventEmitter3, configService, bufferLevelChecker, exoPlayerWrapper, timeProvider, liveEdgeProvider);
    }
}
