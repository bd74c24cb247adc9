/*
 * Builds a RemoteCastPlayer for Dagger from the CastContext, an android Handler, an EventEmitter3,
 * a SourceProvider, a CastEventBridge and a CastSourcesMapper. The constructor and create() keep
 * six providers. get() reads each once and hands the values to newInstance, which calls the player
 * constructor, so each get() returns a new player. The resulting type is the one the action
 * runnables cast their target to when actionId is 0.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.SourceProvider;
import com.google.android.gms.cast.framework.CastContext;

public final class PlayerFactory implements dagger.internal.Factory<RemoteCastPlayer> {
    private final javax.inject.Provider<CastContext> castContextProvider;
    private final javax.inject.Provider<EventEmitter3> eventBusProvider;
    /**
     * Field names do not follow their types: audioProvider yields the SourceProvider,
     * sessionProvider the CastEventBridge and configProvider the CastSourcesMapper.
     */
    private final javax.inject.Provider<SourceProvider> audioProvider;
    private final javax.inject.Provider<Handler> handlerProvider;
    private final javax.inject.Provider<CastEventBridge> sessionProvider;
    private final javax.inject.Provider<CastSourcesMapper> configProvider;

    /**
     * The constructor, create() and newInstance share one order: context, handler, emitter, source
     * provider, event bridge, mapper.
     */
    public PlayerFactory(javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<Handler> handlerProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<SourceProvider> audioProvider, javax.inject.Provider<CastEventBridge> sessionProvider, javax.inject.Provider<CastSourcesMapper> configProvider) {
        this.castContextProvider = castContextProvider;
        this.handlerProvider = handlerProvider;
        this.eventBusProvider = eventBusProvider;
        this.audioProvider = audioProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public RemoteCastPlayer get() {
        // Each provider is read once per call; the six types differ, so any reordering fails to
        // compile instead of mixing values.
        return newInstance((CastContext) this.castContextProvider.get(), (Handler) this.handlerProvider.get(), (EventEmitter3) this.eventBusProvider.get(), (SourceProvider) this.audioProvider.get(), (CastEventBridge) this.sessionProvider.get(), (CastSourcesMapper) this.configProvider.get());
    }

    public static PlayerFactory create(javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<Handler> handlerProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<SourceProvider> audioProvider, javax.inject.Provider<CastEventBridge> sessionProvider, javax.inject.Provider<CastSourcesMapper> configProvider) {
        return new PlayerFactory(castContextProvider, handlerProvider, eventBusProvider, audioProvider, sessionProvider, configProvider);
    }

    /**
     * The CastEventBridge passed here is the type SessionManagerFactory builds.
     */
    public static RemoteCastPlayer newInstance(CastContext castContext, Handler handler, EventEmitter3 eventEmitter3, SourceProvider sourceProvider, CastEventBridge castEventBridge, CastSourcesMapper castSourcesMapper) {
        return new RemoteCastPlayer(castContext, handler, eventEmitter3, sourceProvider, castEventBridge, castSourcesMapper);
    }
}
