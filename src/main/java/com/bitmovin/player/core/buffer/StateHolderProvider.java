/*
 * Dagger factory that resolves a CastStore and wraps it in a new StoreBufferApi each time get is
 * called; newInstance performs the construction for both get and direct callers.
 */
package com.bitmovin.player.core.buffer;

import com.bitmovin.player.core.state.CastStore;

public final class StateHolderProvider implements dagger.internal.Factory {
    private final javax.inject.Provider castStoreProvider;

    public StateHolderProvider(javax.inject.Provider provider) {
        this.castStoreProvider = provider;
    }

    @Override
    public StoreBufferApi get() {
        return newInstance((CastStore) this.castStoreProvider.get());
    }

    public static StateHolderProvider create(javax.inject.Provider provider) {
        return new StateHolderProvider(provider);
    }

    public static StoreBufferApi newInstance(CastStore castStore) {
        return new StoreBufferApi(castStore);
    }
}
