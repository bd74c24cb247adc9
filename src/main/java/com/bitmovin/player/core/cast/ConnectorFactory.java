package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlayerStore;

/**
 * Supplies a new CastPlaybackStateSync on each get(). networkProvider yields the PlayerStore and
 * listenerProvider the CastMessagingService.
 */
public final class ConnectorFactory implements u4.Factory<CastPlaybackStateSync> {
    private final y4.Provider<CastMessagingService> listenerProvider;
    private final y4.Provider<PlayerStore> networkProvider;

    public ConnectorFactory(y4.Provider<PlayerStore> networkProvider, y4.Provider<CastMessagingService> listenerProvider) {
        this.networkProvider = networkProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override // y4.Provider
    public CastPlaybackStateSync get() {
        return newInstance((PlayerStore) this.networkProvider.get(), (CastMessagingService) this.listenerProvider.get());
    }

    public static ConnectorFactory create(y4.Provider<PlayerStore> networkProvider, y4.Provider<CastMessagingService> listenerProvider) {
        return new ConnectorFactory(networkProvider, listenerProvider);
    }

    /**
     * Order is store first, then messaging service, matching the constructor.
     */
    public static CastPlaybackStateSync newInstance(PlayerStore playerStore, CastMessagingService castMessagingService) {
        return new CastPlaybackStateSync(playerStore, castMessagingService);
    }
}
