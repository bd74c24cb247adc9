package com.bitmovin.player.core.audio2;

import com.bitmovin.player.core.audio3.AudioQualityMapper;
import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.playback.SourceProvider;

/**
 * Builds a SourceHandler from a string, the source provider, the quality mapper, the deficiency
 * service and the track group mapper.
 */
public final class SourceFactory implements u4.Factory<SourceHandler> {
    private final y4.Provider<DeficiencyService2> deficiencyConfigProvider;
    private final y4.Provider<AudioQualityMapper> mappingProvider;
    private final y4.Provider<TrackGroupIdMapper> mapperProvider;
    private final y4.Provider<SourceProvider> sourceProvider;
    private final y4.Provider<String> urlProvider;

    /**
     * The parameters arrive in string, source, mapper, deficiency, track mapper order; each is
     * stored in the matching field.
     */
    public SourceFactory(y4.Provider<String> provider, y4.Provider<SourceProvider> provider2, y4.Provider<AudioQualityMapper> provider3, y4.Provider<DeficiencyService2> provider4, y4.Provider<TrackGroupIdMapper> provider5) {
        this.urlProvider = provider;
        this.sourceProvider = provider2;
        this.mappingProvider = provider3;
        this.deficiencyConfigProvider = provider4;
        this.mapperProvider = provider5;
    }

    @Override // y4.Provider
    public SourceHandler get() {
        // The values are pulled in the same order the constructor takes them, and every get yields
        // a new handler.
        return createSource(this.urlProvider.get(), this.sourceProvider.get(), this.mappingProvider.get(), this.deficiencyConfigProvider.get(), this.mapperProvider.get());
    }

    public static SourceFactory create(y4.Provider<String> provider, y4.Provider<SourceProvider> provider2, y4.Provider<AudioQualityMapper> provider3, y4.Provider<DeficiencyService2> provider4, y4.Provider<TrackGroupIdMapper> provider5) {
        return new SourceFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The string is passed through as is, with no check for null or empty.
     */
    public static SourceHandler createSource(String str, SourceProvider sourceProvider, AudioQualityMapper audioQualityMapper, DeficiencyService2 deficiencyService2, TrackGroupIdMapper trackGroupIdMapper) {
        return new SourceHandler(str, sourceProvider, audioQualityMapper, deficiencyService2, trackGroupIdMapper);
    }
}
