package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.state.CastStore;

/**
 * Factory that builds a StoreBufferApi backed by a CastStore.
 */
public final class StateHolderProvider implements u4.b_2 {
    private final y4.a castStoreProvider;

    public StateHolderProvider(y4.a provider) {
        this.castStoreProvider = provider;
    }

    @Override
    public StoreBufferApi get() {
        // The cast fails at runtime if the provider is wired to a different type.
        return newInstance((CastStore) this.castStoreProvider.get());
    }

    public static StateHolderProvider create(y4.a provider) {
        return new StateHolderProvider(provider);
    }

    public static StoreBufferApi newInstance(CastStore castStore) {
        return new StoreBufferApi(castStore);
    }
}
