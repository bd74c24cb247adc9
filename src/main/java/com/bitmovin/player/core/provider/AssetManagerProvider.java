/*
 * Supplies an AssetManager by passing a Context from the stored provider to
 * AndroidModule.provideAssets. The result goes through Dagger's checkNotNullFromProvides, which
 * throws NullPointerException if the module returns null, so callers of get() or
 * provideAssetManager never receive null.
 */
package com.bitmovin.player.core.provider;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetManagerProvider implements dagger.internal.Factory {
    /**
     * Must yield a Context; it is fetched again on every get().
     */
    private final javax.inject.Provider contextProvider;
    private final AndroidModule factory;

    public AssetManagerProvider(AndroidModule androidModule, javax.inject.Provider provider) {
        this.factory = androidModule;
        this.contextProvider = provider;
    }

    public static AssetManagerProvider createProvider(AndroidModule androidModule, javax.inject.Provider provider) {
        return new AssetManagerProvider(androidModule, provider);
    }

    public static AssetManager provideAssetManager(AndroidModule androidModule, Context context) {
        AssetManager provideAssets = androidModule.provideAssets(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(provideAssets);
        return provideAssets;
    }

    @Override
    public AssetManager get() {
        return provideAssetManager(this.factory, (Context) this.contextProvider.get());
    }
}
