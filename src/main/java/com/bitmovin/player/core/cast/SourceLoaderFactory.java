/*
 * Builds a CastSessionHandler for Dagger from an EventEmitter3 and a PlaylistTransitionHandler.
 * get() reads both providers and forwards the values to newInstance, which calls the constructor,
 * so each get() gives a new handler.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.factory2.PlaylistTransitionHandler;

public final class SourceLoaderFactory implements dagger.internal.Factory<CastSessionHandler> {
    /**
     * Holds the EventEmitter3; eventBusProvider below holds the PlaylistTransitionHandler.
     */
    private final javax.inject.Provider<EventEmitter3> playerConfigProvider;
    private final javax.inject.Provider<PlaylistTransitionHandler> eventBusProvider;

    public SourceLoaderFactory(javax.inject.Provider<EventEmitter3> playerConfigProvider, javax.inject.Provider<PlaylistTransitionHandler> eventBusProvider) {
        this.playerConfigProvider = playerConfigProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public CastSessionHandler get() {
        // The emitter is passed first and the transition handler second, as the constructor
        // expects.
        return newInstance((EventEmitter3) this.playerConfigProvider.get(), (PlaylistTransitionHandler) this.eventBusProvider.get());
    }

    /**
     * Stores the providers unread; nothing is fetched before get().
     */
    public static SourceLoaderFactory create(javax.inject.Provider<EventEmitter3> playerConfigProvider, javax.inject.Provider<PlaylistTransitionHandler> eventBusProvider) {
        return new SourceLoaderFactory(playerConfigProvider, eventBusProvider);
    }

    public static CastSessionHandler newInstance(EventEmitter3 eventEmitter3, PlaylistTransitionHandler playlistTransitionHandler) {
        return new CastSessionHandler(eventEmitter3, playlistTransitionHandler);
    }
}
