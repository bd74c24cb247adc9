/*
 * Dagger factory creating a SourceVideoQualityMapper from a String, a SourceProvider, a
 * TrackFilter and a DeficiencyService2. The constructor keeps the four providers, get resolves all
 * of them per call, and newInstance builds the mapper, so each get returns a distinct object.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.factory.DeficiencyService2;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.tracks.TrackFilter;

public final class ErrorSourceProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider deficiencyService2Provider;
    private final javax.inject.Provider nameProvider;
    private final javax.inject.Provider sourceProviderProvider;
    private final javax.inject.Provider trackFilterProvider;

    /**
     * Positions must match newInstance: String, SourceProvider, TrackFilter, then
     * DeficiencyService2. The raw providers are type-checked only by the casts in get.
     */
    public ErrorSourceProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.nameProvider = provider;
        this.sourceProviderProvider = provider2;
        this.trackFilterProvider = provider3;
        this.deficiencyService2Provider = provider4;
    }

    @Override
    public SourceVideoQualityMapper get() {
        // All four providers are queried on every call, even when they hand back the same
        // instances.
        return newInstance((String) this.nameProvider.get(), (SourceProvider) this.sourceProviderProvider.get(), (TrackFilter) this.trackFilterProvider.get(), (DeficiencyService2) this.deficiencyService2Provider.get());
    }

    public static ErrorSourceProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new ErrorSourceProviderFactory(provider, provider2, provider3, provider4);
    }

    public static SourceVideoQualityMapper newInstance(String str, SourceProvider sourceProvider, TrackFilter trackFilter, DeficiencyService2 deficiencyService2) {
        return new SourceVideoQualityMapper(str, sourceProvider, trackFilter, deficiencyService2);
    }
}
