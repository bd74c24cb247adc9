/*
 * Obtains a CastContext by handing a ComponentFactory and an Android Context to
 * CastModule.Companion.createCastContext. get() fetches both from its providers on each call.
 * Dagger's checkNotNullFromProvides turns a null result from the module into a
 * NullPointerException.
 */
package com.bitmovin.player.core.provider;

import android.content.Context;

import com.bitmovin.player.core.media2.ComponentFactory;
import com.google.android.gms.cast.framework.CastContext;

/**
 * Supplies a CastContext. The first constructor argument must provide the ComponentFactory, the
 * second the Context.
 */
public final class CastContextProvider implements dagger.internal.Factory {
    /**
     * Holds the second constructor argument, the Context provider.
     */
    private final javax.inject.Provider contextProvider;
    /**
     * Holds the first constructor argument, which get() reads as the ComponentFactory.
     */
    private final javax.inject.Provider sessionProvider;

    public CastContextProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.sessionProvider = provider;
        this.contextProvider = provider2;
    }

    public static CastContextProvider createProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new CastContextProvider(provider, provider2);
    }

    /**
     * The ComponentFactory here is the one imported from the media2 package, not the factory2
     * class of the same simple name.
     */
    public static CastContext provideCastContext(ComponentFactory castContextFactory, Context context) {
        CastContext createCastContext = CastModule.Companion.createCastContext(castContextFactory, context);
        dagger.internal.Preconditions.checkNotNullFromProvides(createCastContext);
        return createCastContext;
    }

    @Override
    public CastContext get() {
        return provideCastContext((ComponentFactory) this.sessionProvider.get(), (Context) this.contextProvider.get());
    }
}
