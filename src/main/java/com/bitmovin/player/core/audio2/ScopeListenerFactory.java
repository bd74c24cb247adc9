/*
 * Dagger factory for ScopeListener. get() resolves a ScopeProvider, a PlaybackStateHolder and a
 * CastMessagingService from three providers and passes them to createListener, which builds a new
 * listener on each call. The only state the factory holds is its three providers.
 */
package com.bitmovin.player.core.audio2;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.CastMessagingService;

/**
 * Builds a ScopeListener from the scope provider, the PlaybackStateHolder and the CastMessagingService.
 */
public final class ScopeListenerFactory implements dagger.internal.Factory<ScopeListener> {
    private final javax.inject.Provider<PlaybackStateHolder> eventProvider;
    private final javax.inject.Provider<ScopeProvider> scopeProvider;
    private final javax.inject.Provider<CastMessagingService> timelineProvider;

    /**
     * The eventProvider field holds the PlaybackStateHolder and timelineProvider holds the cast service;
     * the arguments keep that order.
     */
    public ScopeListenerFactory(javax.inject.Provider<ScopeProvider> provider, javax.inject.Provider<PlaybackStateHolder> provider2, javax.inject.Provider<CastMessagingService> provider3) {
        this.scopeProvider = provider;
        this.eventProvider = provider2;
        this.timelineProvider = provider3;
    }

    /**
     * Each call asks every provider again, so the listener receives whatever instances those
     * providers return at that moment.
     */
    @Override // javax.inject.Provider
    public ScopeListener get() {
        return createListener(this.scopeProvider.get(), this.eventProvider.get(), this.timelineProvider.get());
    }

    public static ScopeListenerFactory create(javax.inject.Provider<ScopeProvider> provider, javax.inject.Provider<PlaybackStateHolder> provider2, javax.inject.Provider<CastMessagingService> provider3) {
        return new ScopeListenerFactory(provider, provider2, provider3);
    }

    /**
     * The PlaybackStateHolder, named playerStore here, is passed as the listener's second
     * argument; this order must match the ScopeListener constructor.
     */
    public static ScopeListener createListener(ScopeProvider scopeProvider, PlaybackStateHolder playerStore, CastMessagingService castMessagingService) {
        return new ScopeListener(scopeProvider, playerStore, castMessagingService);
    }
}
