/*
 * Dagger factory for AutoPreferredAudioQualityProcessor. get() takes a String, a SourceStateHolder
 * and a ScopeProvider from its providers and builds a new processor from them on every call.
 */
package com.bitmovin.player.core.audio3;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;

public final class AudioQualityFactory2 implements dagger.internal.Factory<AutoPreferredAudioQualityProcessor> {
    /**
     * Supplies the String passed first to the processor; sourceConfig supplies the
     * SourceStateHolder.
     */
    private final javax.inject.Provider<String> name;
    private final javax.inject.Provider<ScopeProvider> scopeProvider;
    private final javax.inject.Provider<SourceStateHolder> sourceConfig;

    public AudioQualityFactory2(javax.inject.Provider<String> provider, javax.inject.Provider<SourceStateHolder> provider2, javax.inject.Provider<ScopeProvider> provider3) {
        this.name = provider;
        this.sourceConfig = provider2;
        this.scopeProvider = provider3;
    }

    @Override // javax.inject.Provider
    public AutoPreferredAudioQualityProcessor get() {
        return createQualities(this.name.get(), this.sourceConfig.get(), this.scopeProvider.get());
    }

    public static AudioQualityFactory2 create(javax.inject.Provider<String> provider, javax.inject.Provider<SourceStateHolder> provider2, javax.inject.Provider<ScopeProvider> provider3) {
        return new AudioQualityFactory2(provider, provider2, provider3);
    }

    /**
     * Takes resolved values in the order of the processor's constructor; get() delegates here, so
     * both ways of creating it agree on that order.
     */
    public static AutoPreferredAudioQualityProcessor createQualities(String str, SourceStateHolder sourceStateHolder, ScopeProvider scopeProvider) {
        return new AutoPreferredAudioQualityProcessor(str, sourceStateHolder, scopeProvider);
    }
}
