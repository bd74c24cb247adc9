/*
 * Builds a TrackChangeListener on each get() from four providers: a String id, a
 * SourceStateHolder, a TrackChangeListener2 and an ExoPlayerWrapper. Field names such as
 * sourceProvider and contextProvider do not describe what they must yield; only the casts in get()
 * fix the required types. create() merely stores the providers and createInstance performs the
 * construction, so every call yields a separate listener.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class SourceConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider idProvider;
    private final javax.inject.Provider parametersProvider;
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider contextProvider;

    public SourceConfigFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.idProvider = provider;
        this.parametersProvider = provider2;
        this.sourceProvider = provider3;
        this.contextProvider = provider4;
    }

    @Override
    public TrackChangeListener get() {
        // Every provider is resolved anew on each call, so the providers' own scoping decides
        // whether dependencies are shared.
        return createInstance((String) this.idProvider.get(), (SourceStateHolder) this.parametersProvider.get(), (TrackChangeListener2) this.sourceProvider.get(), (ExoPlayerWrapper) this.contextProvider.get());
    }

    public static SourceConfigFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new SourceConfigFactory(provider, provider2, provider3, provider4);
    }

    public static TrackChangeListener createInstance(String str, SourceStateHolder sourceStateHolder, TrackChangeListener2 trackChangeListener2, ExoPlayerWrapper exoPlayerWrapper) {
        return new TrackChangeListener(str, sourceStateHolder, trackChangeListener2, exoPlayerWrapper);
    }
}
