/*
 * Dagger factory producing a GuardedBufferLevelSource from a SourceStateHolder and a
 * LocalBufferLevelSource. get pulls both from their providers on every call and passes them to
 * newInstance, so each call yields a new object.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.state.SourceStateHolder;

public final class ConfigProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider localBufferLevelSourceProvider;
    private final javax.inject.Provider sourceStateHolderProvider;

    /**
     * The first provider must supply the SourceStateHolder and the second the
     * LocalBufferLevelSource; get casts the results, so swapped providers fail with a
     * ClassCastException.
     */
    public ConfigProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.sourceStateHolderProvider = provider;
        this.localBufferLevelSourceProvider = provider2;
    }

    @Override
    public GuardedBufferLevelSource get() {
        return newInstance((SourceStateHolder) this.sourceStateHolderProvider.get(), (LocalBufferLevelSource) this.localBufferLevelSourceProvider.get());
    }

    public static ConfigProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ConfigProviderFactory(provider, provider2);
    }

    public static GuardedBufferLevelSource newInstance(SourceStateHolder sourceStateHolder, LocalBufferLevelSource localBufferLevelSource) {
        return new GuardedBufferLevelSource(sourceStateHolder, localBufferLevelSource);
    }
}
