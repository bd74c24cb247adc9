/*
 * Dagger factory producing a LocalBufferLevelSource from a String, a SourceStateHolder and an
 * ExoPlayerBridge. get resolves each provider per call and passes the values, in that order, to
 * newInstance, so every call creates a new instance.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.exoplayer.ExoPlayerBridge;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class SourceProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider exoPlayerBridgeProvider;
    private final javax.inject.Provider nameProvider;
    private final javax.inject.Provider sourceStateHolderProvider;

    /**
     * Provider positions follow the newInstance parameters: String, SourceStateHolder,
     * ExoPlayerBridge. The casts in get reject a provider of the wrong type with a
     * ClassCastException.
     */
    public SourceProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.nameProvider = provider;
        this.sourceStateHolderProvider = provider2;
        this.exoPlayerBridgeProvider = provider3;
    }

    @Override
    public LocalBufferLevelSource get() {
        return newInstance((String) this.nameProvider.get(), (SourceStateHolder) this.sourceStateHolderProvider.get(), (ExoPlayerBridge) this.exoPlayerBridgeProvider.get());
    }

    public static SourceProviderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new SourceProviderFactory(provider, provider2, provider3);
    }

    public static LocalBufferLevelSource newInstance(String str, SourceStateHolder sourceStateHolder, ExoPlayerBridge exoPlayerBridge) {
        return new LocalBufferLevelSource(str, sourceStateHolder, exoPlayerBridge);
    }
}
