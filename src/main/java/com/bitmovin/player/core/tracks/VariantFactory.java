/*
 * Yields a new AudioTrackSelectionHandler per get(), built from an id String, a SourceStateHolder
 * and a TrackGroupIdMapper resolved from the three providers in that order; create() only stores
 * the providers and createInstance does the construction, so no handler is reused between calls.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.audio2.TrackGroupIdMapper;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class VariantFactory implements dagger.internal.Factory {
    private final javax.inject.Provider idProvider;
    private final javax.inject.Provider parametersProvider;
    /**
     * Despite its name, this provider must yield a TrackGroupIdMapper; get() casts its value to
     * that type.
     */
    private final javax.inject.Provider analyticsProvider;

    public VariantFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.idProvider = provider;
        this.parametersProvider = provider2;
        this.analyticsProvider = provider3;
    }

    @Override
    public AudioTrackSelectionHandler get() {
        return createInstance((String) this.idProvider.get(), (SourceStateHolder) this.parametersProvider.get(), (TrackGroupIdMapper) this.analyticsProvider.get());
    }

    public static VariantFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new VariantFactory(provider, provider2, provider3);
    }

    public static AudioTrackSelectionHandler createInstance(String str, SourceStateHolder sourceStateHolder, TrackGroupIdMapper trackGroupIdMapper) {
        return new AudioTrackSelectionHandler(str, sourceStateHolder, trackGroupIdMapper);
    }
}
