/*
 * Dagger factory for SourceHandler. get() resolves five dependencies and passes them, in this
 * order, to createSource: a String, a SourceProvider, an AudioQualityMapper, a DeficiencyService2
 * and a TrackGroupIdMapper. createSource builds a new handler on each call.
 */
package com.bitmovin.player.core.audio2;

import com.bitmovin.player.core.audio3.AudioQualityMapper;
import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.playback.SourceProvider;

public final class SourceFactory implements dagger.internal.Factory<SourceHandler> {
    private final javax.inject.Provider<DeficiencyService2> deficiencyConfigProvider;
    private final javax.inject.Provider<AudioQualityMapper> mappingProvider;
    private final javax.inject.Provider<TrackGroupIdMapper> mapperProvider;
    private final javax.inject.Provider<SourceProvider> sourceProvider;
    /**
     * Plain String binding passed as the handler's first argument; its value depends entirely on
     * what the component binds for this provider.
     */
    private final javax.inject.Provider<String> urlProvider;

    /**
     * Parameters arrive in the order of the handler's constructor, not the order the fields are
     * declared in. Each parameter is stored in the field whose generic type matches it.
     */
    public SourceFactory(javax.inject.Provider<String> provider, javax.inject.Provider<SourceProvider> provider2, javax.inject.Provider<AudioQualityMapper> provider3, javax.inject.Provider<DeficiencyService2> provider4, javax.inject.Provider<TrackGroupIdMapper> provider5) {
        this.urlProvider = provider;
        this.sourceProvider = provider2;
        this.mappingProvider = provider3;
        this.deficiencyConfigProvider = provider4;
        this.mapperProvider = provider5;
    }

    @Override // javax.inject.Provider
    public SourceHandler get() {
        return createSource(this.urlProvider.get(), this.sourceProvider.get(), this.mappingProvider.get(), this.deficiencyConfigProvider.get(), this.mapperProvider.get());
    }

    public static SourceFactory create(javax.inject.Provider<String> provider, javax.inject.Provider<SourceProvider> provider2, javax.inject.Provider<AudioQualityMapper> provider3, javax.inject.Provider<DeficiencyService2> provider4, javax.inject.Provider<TrackGroupIdMapper> provider5) {
        return new SourceFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds the handler from values that are already resolved; get() delegates here, so both ways
     * of creating it pass the arguments in the same order.
     */
    public static SourceHandler createSource(String str, SourceProvider sourceProvider, AudioQualityMapper audioQualityMapper, DeficiencyService2 deficiencyService2, TrackGroupIdMapper trackGroupIdMapper) {
        return new SourceHandler(str, sourceProvider, audioQualityMapper, deficiencyService2, trackGroupIdMapper);
    }
}
