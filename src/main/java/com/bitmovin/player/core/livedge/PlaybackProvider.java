/*
 * Implements Dagger's Factory contract for TimeChangedEventEmittingService. Four raw providers are
 * read on every get, and their results are cast to the scope provider, player store, PlayerConfig
 * and EventEmitter3 types. They are then passed in that order to newInstance.
 */
package com.bitmovin.player.core.livedge;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;

public final class PlaybackProvider implements dagger.internal.Factory {

    private final javax.inject.Provider scopeProviderProvider;

    private final javax.inject.Provider playerStoreProvider;

    /**
     * Must yield a PlayerConfig instance, which is handed on as is.
     */
    private final javax.inject.Provider playerConfigProvider;

    private final javax.inject.Provider eventEmitterProvider;

    public PlaybackProvider(javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerStoreProvider, javax.inject.Provider playerConfigProvider, javax.inject.Provider eventEmitterProvider) {
        this.scopeProviderProvider = scopeProviderProvider;
        this.playerStoreProvider = playerStoreProvider;
        this.playerConfigProvider = playerConfigProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public TimeChangedEventEmittingService get() {
        // No caching happens here, so each call creates a separate service over whatever the
        // providers return at that moment.
        return newInstance((ScopeProvider) this.scopeProviderProvider.get(), (PlaybackStateHolder) this.playerStoreProvider.get(), (PlayerConfig) this.playerConfigProvider.get(), (EventEmitter3) this.eventEmitterProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public static PlaybackProvider create(javax.inject.Provider scopeProviderProvider, javax.inject.Provider playerStoreProvider, javax.inject.Provider playerConfigProvider, javax.inject.Provider eventEmitterProvider) {
        return new PlaybackProvider(scopeProviderProvider, playerStoreProvider, playerConfigProvider, eventEmitterProvider);
    }

    /**
     * Builds the service from ready-made dependencies in the same argument order get uses.
     */
    public static TimeChangedEventEmittingService newInstance(ScopeProvider scopeProvider, PlaybackStateHolder playerStore, PlayerConfig playerConfig, EventEmitter3 eventEmitter3) {
        return new TimeChangedEventEmittingService(scopeProvider, playerStore, playerConfig, eventEmitter3);
    }
}
