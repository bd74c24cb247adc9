/*
 * Builds CastSessionRegistration objects for Dagger. get() pulls a CastContext and a
 * CastSessionListener2 from the two stored providers and hands them to newInstance, which calls
 * the constructor, so each get() yields a new registration. create() only stores the providers and
 * reads nothing until get() runs.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastContext;

public final class CastFactory implements dagger.internal.Factory<CastSessionRegistration> {
    private final javax.inject.Provider<CastContext> castContextProvider;
    private final javax.inject.Provider<CastSessionListener2> sessionProvider;

    public CastFactory(javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<CastSessionListener2> sessionProvider) {
        this.castContextProvider = castContextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override // javax.inject.Provider
    public CastSessionRegistration get() {
        return newInstance((CastContext) this.castContextProvider.get(), (CastSessionListener2) this.sessionProvider.get());
    }

    public static CastFactory create(javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<CastSessionListener2> sessionProvider) {
        return new CastFactory(castContextProvider, sessionProvider);
    }

    /**
     * Static, so code that already holds both dependencies can build a registration without going
     * through providers.
     */
    public static CastSessionRegistration newInstance(CastContext castContext, CastSessionListener2 castSessionListener2) {
        return new CastSessionRegistration(castContext, castSessionListener2);
    }
}
