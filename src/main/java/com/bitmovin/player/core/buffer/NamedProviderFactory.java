package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.mediasource.CompositeLoaderFactory;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Factory for SourceBufferTimeProvider, built from a name string, source state holder and loader
 * factory.
 */
public final class NamedProviderFactory implements u4.b_2 {
    private final y4.a compositeLoaderFactoryProvider;
    private final y4.a nameProvider;
    private final y4.a sourceStateHolderProvider;

    /**
     * Argument order is name, state holder, loader factory, which must match how the providers are
     * wired.
     */
    public NamedProviderFactory(y4.a provider, y4.a provider2, y4.a provider3) {
        this.nameProvider = provider;
        this.sourceStateHolderProvider = provider2;
        this.compositeLoaderFactoryProvider = provider3;
    }

    @Override
    public SourceBufferTimeProvider get() {
        // A new instance is built per call, with the name string fetched from its provider each
        // time.
        return newInstance((String) this.nameProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (CompositeLoaderFactory) this.compositeLoaderFactoryProvider.get());
    }

    public static NamedProviderFactory create(y4.a provider, y4.a provider2, y4.a provider3) {
        return new NamedProviderFactory(provider, provider2, provider3);
    }

    public static SourceBufferTimeProvider newInstance(String str, SourceStateHolder sourceStateHolder, CompositeLoaderFactory compositeLoaderFactory) {
        return new SourceBufferTimeProvider(str, sourceStateHolder, compositeLoaderFactory);
    }
}
