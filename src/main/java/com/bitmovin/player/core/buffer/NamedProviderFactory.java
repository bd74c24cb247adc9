/*
 * Dagger factory creating a SourceBufferTimeProvider from a String, a SourceStateHolder and a
 * CompositeLoaderFactory. get resolves the three providers in constructor order and forwards them
 * to newInstance, which builds a fresh object each time.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.mediasource.CompositeLoaderFactory;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class NamedProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider compositeLoaderFactoryProvider;
    private final javax.inject.Provider nameProvider;
    private final javax.inject.Provider sourceStateHolderProvider;

    /**
     * The providers map by position: first the String, then the SourceStateHolder, then the
     * CompositeLoaderFactory. get casts each result to that type.
     */
    public NamedProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.nameProvider = provider;
        this.sourceStateHolderProvider = provider2;
        this.compositeLoaderFactoryProvider = provider3;
    }

    @Override
    public SourceBufferTimeProvider get() {
        // The String comes from a raw provider and is cast here, so a provider yielding another
        // type fails at this call rather than at injection.
        return newInstance((String) this.nameProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (CompositeLoaderFactory) this.compositeLoaderFactoryProvider.get());
    }

    public static NamedProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new NamedProviderFactory(provider, provider2, provider3);
    }

    public static SourceBufferTimeProvider newInstance(String str, SourceStateHolder sourceStateHolder, CompositeLoaderFactory compositeLoaderFactory) {
        return new SourceBufferTimeProvider(str, sourceStateHolder, compositeLoaderFactory);
    }
}
