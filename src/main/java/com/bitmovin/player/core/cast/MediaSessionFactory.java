package com.bitmovin.player.core.cast;

/**
 * Supplies a new CastCurrentItemTracker from the sources mapper and sources manager on each get().
 */
public final class MediaSessionFactory implements u4.Factory<CastCurrentItemTracker> {
    private final y4.Provider<CastSourcesMapper> audioProvider;
    private final y4.Provider<CastSourcesManager> textProvider;

    public MediaSessionFactory(y4.Provider<CastSourcesMapper> audioProvider, y4.Provider<CastSourcesManager> textProvider) {
        this.audioProvider = audioProvider;
        this.textProvider = textProvider;
    }

    @Override // y4.Provider
    public CastCurrentItemTracker get() {
        return newInstance((CastSourcesMapper) this.audioProvider.get(), (CastSourcesManager) this.textProvider.get());
    }

    public static MediaSessionFactory create(y4.Provider<CastSourcesMapper> audioProvider, y4.Provider<CastSourcesManager> textProvider) {
        return new MediaSessionFactory(audioProvider, textProvider);
    }

    /**
     * Mapper first, then manager, as the constructor expects.
     */
    public static CastCurrentItemTracker newInstance(CastSourcesMapper castSourcesMapper, CastSourcesManager castSourcesManager) {
        return new CastCurrentItemTracker(castSourcesMapper, castSourcesManager);
    }
}
