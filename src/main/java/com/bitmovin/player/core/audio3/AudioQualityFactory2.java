package com.bitmovin.player.core.audio3;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Builds an AutoPreferredAudioQualityProcessor from a string, the source state and the scope
 * provider.
 */
public final class AudioQualityFactory2 implements u4.Factory<AutoPreferredAudioQualityProcessor> {
    private final y4.Provider<String> name;
    private final y4.Provider<ScopeProvider> scopeProvider;
    private final y4.Provider<SourceStateHolder> sourceConfig;

    /**
     * The string comes first and the scope provider last, in the same order createQualities takes
     * them.
     */
    public AudioQualityFactory2(y4.Provider<String> provider, y4.Provider<SourceStateHolder> provider2, y4.Provider<ScopeProvider> provider3) {
        this.name = provider;
        this.sourceConfig = provider2;
        this.scopeProvider = provider3;
    }

    @Override // y4.Provider
    public AutoPreferredAudioQualityProcessor get() {
        return createQualities(this.name.get(), this.sourceConfig.get(), this.scopeProvider.get());
    }

    public static AudioQualityFactory2 create(y4.Provider<String> provider, y4.Provider<SourceStateHolder> provider2, y4.Provider<ScopeProvider> provider3) {
        return new AudioQualityFactory2(provider, provider2, provider3);
    }

    /**
     * A new processor is made on each call, and the string is not checked.
     */
    public static AutoPreferredAudioQualityProcessor createQualities(String str, SourceStateHolder sourceStateHolder, ScopeProvider scopeProvider) {
        return new AutoPreferredAudioQualityProcessor(str, sourceStateHolder, scopeProvider);
    }
}
