/*
 * Dagger factory that resolves a SourceProvider and wraps it in a new BufferLevelChecker on each
 * get call; newInstance is the construction path that get uses.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.playback.SourceProvider;

public final class ManifestParserProvider implements dagger.internal.Factory {
    private final javax.inject.Provider sourceProviderProvider;

    public ManifestParserProvider(javax.inject.Provider provider) {
        this.sourceProviderProvider = provider;
    }

    @Override
    public BufferLevelChecker get() {
        // Nothing is cached here, so each call constructs a fresh checker.
        return newInstance((SourceProvider) this.sourceProviderProvider.get());
    }

    public static ManifestParserProvider create(javax.inject.Provider provider) {
        return new ManifestParserProvider(provider);
    }

    public static BufferLevelChecker newInstance(SourceProvider sourceProvider) {
        return new BufferLevelChecker(sourceProvider);
    }
}
