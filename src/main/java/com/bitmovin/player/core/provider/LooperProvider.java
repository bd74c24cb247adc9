/*
 * Supplies a Looper obtained from AndroidModule.provideMainLooper, using a Context from the stored
 * provider. get() fetches the Context on each call and forwards to the static provideLooper.
 * provideLooper throws NullPointerException through checkNotNullFromProvides if the module yields
 * null.
 */
package com.bitmovin.player.core.provider;

import android.content.Context;
import android.os.Looper;

public final class LooperProvider implements dagger.internal.Factory {
    /**
     * Must yield a Context; it is read again on every get().
     */
    private final javax.inject.Provider contextProvider;
    private final AndroidModule factory;

    public LooperProvider(AndroidModule androidModule, javax.inject.Provider provider) {
        this.factory = androidModule;
        this.contextProvider = provider;
    }

    public static LooperProvider createProvider(AndroidModule androidModule, javax.inject.Provider provider) {
        return new LooperProvider(androidModule, provider);
    }

    public static Looper provideLooper(AndroidModule androidModule, Context context) {
        Looper provideMainLooper = androidModule.provideMainLooper(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(provideMainLooper);
        return provideMainLooper;
    }

    @Override
    public Looper get() {
        return provideLooper(this.factory, (Context) this.contextProvider.get());
    }
}
