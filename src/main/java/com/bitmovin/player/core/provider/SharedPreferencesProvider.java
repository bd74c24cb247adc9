/*
 * Supplies SharedPreferences by passing a Context from the stored provider to
 * AndroidModule.providePreferences. get() fetches the Context on each call and forwards to the
 * static provideSharedPreferences. Its checkNotNullFromProvides throws NullPointerException if the
 * module yields null, so injected preferences are never null.
 */
package com.bitmovin.player.core.provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements dagger.internal.Factory {
    /**
     * Must yield a Context, or the cast in get() throws ClassCastException.
     */
    private final javax.inject.Provider contextProvider;
    private final AndroidModule factory;

    public SharedPreferencesProvider(AndroidModule androidModule, javax.inject.Provider provider) {
        this.factory = androidModule;
        this.contextProvider = provider;
    }

    public static SharedPreferencesProvider createProvider(AndroidModule androidModule, javax.inject.Provider provider) {
        return new SharedPreferencesProvider(androidModule, provider);
    }

    public static SharedPreferences provideSharedPreferences(AndroidModule androidModule, Context context) {
        SharedPreferences providePreferences = androidModule.providePreferences(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(providePreferences);
        return providePreferences;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.factory, (Context) this.contextProvider.get());
    }
}
