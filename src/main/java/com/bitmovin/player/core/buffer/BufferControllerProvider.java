/*
 * Dagger factory that builds a SourceBufferApi from a SourceProvider and a BufferApi, resolving
 * both through injected providers each time get is called. create wraps the two providers, and
 * newInstance does the construction, so callers that already hold the dependencies can skip the
 * providers.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.core.playback.SourceProvider;

public final class BufferControllerProvider implements dagger.internal.Factory {
    private final javax.inject.Provider bufferApiProvider;
    private final javax.inject.Provider sourceProviderProvider;

    /**
     * Argument order is source provider first and buffer API second, which differs from the field
     * declaration order; get casts the results, so swapped providers fail with a
     * ClassCastException.
     */
    public BufferControllerProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.sourceProviderProvider = provider;
        this.bufferApiProvider = provider2;
    }

    @Override
    public SourceBufferApi get() {
        return newInstance((SourceProvider) this.sourceProviderProvider.get(), (BufferApi) this.bufferApiProvider.get());
    }

    public static BufferControllerProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new BufferControllerProvider(provider, provider2);
    }

    public static SourceBufferApi newInstance(SourceProvider sourceProvider, BufferApi bufferApi) {
        return new SourceBufferApi(sourceProvider, bufferApi);
    }
}
