package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlayerStore;

/**
 * Supplies a new CastTrackHandler on each get(). networkProvider yields the PlayerStore and
 * listenerProvider the CastMessagingService.
 */
public final class ResolverFactory implements u4.Factory<CastTrackHandler> {
    private final y4.Provider<CastMessagingService> listenerProvider;
    private final y4.Provider<PlayerStore> networkProvider;

    public ResolverFactory(y4.Provider<PlayerStore> networkProvider, y4.Provider<CastMessagingService> listenerProvider) {
        this.networkProvider = networkProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override // y4.Provider
    public CastTrackHandler get() {
        return newInstance((PlayerStore) this.networkProvider.get(), (CastMessagingService) this.listenerProvider.get());
    }

    public static ResolverFactory create(y4.Provider<PlayerStore> networkProvider, y4.Provider<CastMessagingService> listenerProvider) {
        return new ResolverFactory(networkProvider, listenerProvider);
    }

    /**
     * Order is store first, then messaging service, matching the CastTrackHandler constructor.
     */
    public static CastTrackHandler newInstance(PlayerStore playerStore, CastMessagingService castMessagingService) {
        return new CastTrackHandler(playerStore, castMessagingService);
    }
}
