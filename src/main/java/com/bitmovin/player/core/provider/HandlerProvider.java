/*
 * Creates an Android Handler from the Looper supplied by the stored provider, using
 * AndroidModule.createHandler. get() resolves the Looper on each call, and
 * checkNotNullFromProvides rejects a null Handler with NullPointerException.
 */
package com.bitmovin.player.core.provider;

import android.os.Handler;
import android.os.Looper;

public final class HandlerProvider implements dagger.internal.Factory {
    private final AndroidModule factory;
    /**
     * Must yield a Looper, or get() throws ClassCastException.
     */
    private final javax.inject.Provider looperProvider;

    public HandlerProvider(AndroidModule androidModule, javax.inject.Provider provider) {
        this.factory = androidModule;
        this.looperProvider = provider;
    }

    public static HandlerProvider createProvider(AndroidModule androidModule, javax.inject.Provider provider) {
        return new HandlerProvider(androidModule, provider);
    }

    public static Handler provideHandler(AndroidModule androidModule, Looper looper) {
        Handler createHandler = androidModule.createHandler(looper);
        dagger.internal.Preconditions.checkNotNullFromProvides(createHandler);
        return createHandler;
    }

    @Override
    public Handler get() {
        return provideHandler(this.factory, (Looper) this.looperProvider.get());
    }
}
