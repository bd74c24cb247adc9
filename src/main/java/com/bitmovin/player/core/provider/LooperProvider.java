package com.bitmovin.player.core.provider;

import android.content.Context;
import android.os.Looper;

/**
 * Supplies a Looper obtained from AndroidModule using the provided Context.
 */
public final class LooperProvider implements u4.b_2 {
    private final y4.a contextProvider;
    private final AndroidModule factory;

    public LooperProvider(AndroidModule androidModule, y4.a provider) {
        this.factory = androidModule;
        this.contextProvider = provider;
    }

    public static LooperProvider createProvider(AndroidModule androidModule, y4.a provider) {
        return new LooperProvider(androidModule, provider);
    }

    /**
     * The module's provideMainLooper result goes through i4.c_2.Q before being returned.
     */
    public static Looper provideLooper(AndroidModule androidModule, Context context) {
        Looper provideMainLooper = androidModule.provideMainLooper(context);
        i4.c_2.Q(provideMainLooper);
        return provideMainLooper;
    }

    @Override
    public Looper get() {
        return provideLooper(this.factory, (Context) this.contextProvider.get());
    }
}
