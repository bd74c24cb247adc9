/*
 * Builds a CastCurrentItemTracker for Dagger from a CastSourcesMapper and a CastSourcesManager.
 * get() reads both providers and passes them to newInstance, which calls the constructor, so every
 * get() returns a new tracker.
 */
package com.bitmovin.player.core.cast;

public final class MediaSessionFactory implements dagger.internal.Factory<CastCurrentItemTracker> {
    /**
     * audioProvider yields the CastSourcesMapper and textProvider the CastSourcesManager; they
     * reach the tracker in that order.
     */
    private final javax.inject.Provider<CastSourcesMapper> audioProvider;
    private final javax.inject.Provider<CastSourcesManager> textProvider;

    public MediaSessionFactory(javax.inject.Provider<CastSourcesMapper> audioProvider, javax.inject.Provider<CastSourcesManager> textProvider) {
        this.audioProvider = audioProvider;
        this.textProvider = textProvider;
    }

    @Override // javax.inject.Provider
    public CastCurrentItemTracker get() {
        return newInstance((CastSourcesMapper) this.audioProvider.get(), (CastSourcesManager) this.textProvider.get());
    }

    /**
     * Stores the providers unread; nothing is fetched before get().
     */
    public static MediaSessionFactory create(javax.inject.Provider<CastSourcesMapper> audioProvider, javax.inject.Provider<CastSourcesManager> textProvider) {
        return new MediaSessionFactory(audioProvider, textProvider);
    }

    public static CastCurrentItemTracker newInstance(CastSourcesMapper castSourcesMapper, CastSourcesManager castSourcesManager) {
        return new CastCurrentItemTracker(castSourcesMapper, castSourcesManager);
    }
}
