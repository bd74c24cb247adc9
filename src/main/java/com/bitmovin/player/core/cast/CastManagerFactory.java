/*
 * Builds a RemoteVolumeProcessingService for Dagger from a ScopeProvider, a CastStore, an
 * EventEmitter3 and a CastContext. The constructor and create() only keep four providers. get()
 * reads one value from each and passes them to newInstance, which calls the service constructor,
 * so each get() returns a new service.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.state.CastStore;
import com.google.android.gms.cast.framework.CastContext;

public final class CastManagerFactory implements dagger.internal.Factory<RemoteVolumeProcessingService> {
    private final javax.inject.Provider<CastContext> castContextProvider;
    private final javax.inject.Provider<EventEmitter3> eventBusProvider;
    /**
     * Supplies the CastStore, which becomes the second constructor argument; eventBusProvider
     * above supplies the EventEmitter3.
     */
    private final javax.inject.Provider<CastStore> handlerProvider;
    private final javax.inject.Provider<ScopeProvider> scopeProvider;

    /**
     * The parameter order here, not the field declaration order, is the one create() and
     * newInstance use: scope, store, emitter, context.
     */
    public CastManagerFactory(javax.inject.Provider<ScopeProvider> scopeProvider, javax.inject.Provider<CastStore> handlerProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<CastContext> castContextProvider) {
        this.scopeProvider = scopeProvider;
        this.handlerProvider = handlerProvider;
        this.eventBusProvider = eventBusProvider;
        this.castContextProvider = castContextProvider;
    }

    @Override // javax.inject.Provider
    public RemoteVolumeProcessingService get() {
        // Each provider is read exactly once per call, in the same order as the parameters of
        // newInstance.
        return newInstance((ScopeProvider) this.scopeProvider.get(), (CastStore) this.handlerProvider.get(), (EventEmitter3) this.eventBusProvider.get(), (CastContext) this.castContextProvider.get());
    }

    public static CastManagerFactory create(javax.inject.Provider<ScopeProvider> scopeProvider, javax.inject.Provider<CastStore> handlerProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<CastContext> castContextProvider) {
        return new CastManagerFactory(scopeProvider, handlerProvider, eventBusProvider, castContextProvider);
    }

    /**
     * Static entry for callers that already hold all four values; it does no checks and only
     * forwards them to the constructor.
     */
    public static RemoteVolumeProcessingService newInstance(ScopeProvider scopeProvider, CastStore castStore, EventEmitter3 eventEmitter3, CastContext castContext) {
        return new RemoteVolumeProcessingService(scopeProvider, castStore, eventEmitter3, castContext);
    }
}
