/*
 * Builds a new SourceTrackSelection on each get() from a String taken from idProvider and a
 * SourceStateHolder taken from parametersProvider, resolving both providers on every call;
 * createInstance is the same construction without providers.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.state.SourceStateHolder;

public final class ManifestFactory implements dagger.internal.Factory {
    private final javax.inject.Provider idProvider;
    private final javax.inject.Provider parametersProvider;

    public ManifestFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.idProvider = provider;
        this.parametersProvider = provider2;
    }

    @Override
    public SourceTrackSelection get() {
        // Argument order matters: the String goes first and the SourceStateHolder second, matching
        // the constructor.
        return createInstance((String) this.idProvider.get(), (SourceStateHolder) this.parametersProvider.get());
    }

    public static ManifestFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ManifestFactory(provider, provider2);
    }

    public static SourceTrackSelection createInstance(String str, SourceStateHolder sourceStateHolder) {
        return new SourceTrackSelection(str, sourceStateHolder);
    }
}
