package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.state.SourceStateHolder;

/**
 * Factory that wraps a LocalBufferLevelSource in a GuardedBufferLevelSource tied to a source state
 * holder.
 */
public final class ConfigProviderFactory implements u4.b_2 {
    private final y4.a localBufferLevelSourceProvider;
    private final y4.a sourceStateHolderProvider;

    /**
     * The state holder comes first and the local level source second, the reverse of the field
     * declaration order.
     */
    public ConfigProviderFactory(y4.a provider, y4.a provider2) {
        this.sourceStateHolderProvider = provider;
        this.localBufferLevelSourceProvider = provider2;
    }

    @Override
    public GuardedBufferLevelSource get() {
        // The local source is resolved through its own provider, so its lifetime follows that
        // provider's scoping.
        return newInstance((SourceStateHolder) this.sourceStateHolderProvider.get(), (LocalBufferLevelSource) this.localBufferLevelSourceProvider.get());
    }

    public static ConfigProviderFactory create(y4.a provider, y4.a provider2) {
        return new ConfigProviderFactory(provider, provider2);
    }

    public static GuardedBufferLevelSource newInstance(SourceStateHolder sourceStateHolder, LocalBufferLevelSource localBufferLevelSource) {
        return new GuardedBufferLevelSource(sourceStateHolder, localBufferLevelSource);
    }
}
