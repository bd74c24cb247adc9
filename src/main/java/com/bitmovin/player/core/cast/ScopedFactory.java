/*
 * Builds a CastMediaLoader for Dagger from a ComponentFactory, a ScopeProvider and an
 * EventEmitter3. get() reads each provider once and forwards the values to newInstance, which
 * calls the loader constructor, so each get() returns a new loader. That loader type is one of the
 * inputs ConfigFactory needs to build a CastRemoteSourceLoader.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.media2.ComponentFactory;
import com.bitmovin.player.core.events.EventEmitter3;

public final class ScopedFactory implements dagger.internal.Factory<CastMediaLoader> {
    private final javax.inject.Provider<EventEmitter3> eventBusProvider;
    private final javax.inject.Provider<ScopeProvider> scopeProvider;
    /**
     * Yields the ComponentFactory, which is the first constructor argument.
     */
    private final javax.inject.Provider<ComponentFactory> sessionProvider;

    /**
     * Parameter order, shared with create() and newInstance, is component factory, scope, emitter;
     * it differs from the field declaration order.
     */
    public ScopedFactory(javax.inject.Provider<ComponentFactory> sessionProvider, javax.inject.Provider<ScopeProvider> scopeProvider, javax.inject.Provider<EventEmitter3> eventBusProvider) {
        this.sessionProvider = sessionProvider;
        this.scopeProvider = scopeProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public CastMediaLoader get() {
        // All three types differ, so a misplaced argument fails to compile.
        return newInstance((ComponentFactory) this.sessionProvider.get(), (ScopeProvider) this.scopeProvider.get(), (EventEmitter3) this.eventBusProvider.get());
    }

    public static ScopedFactory create(javax.inject.Provider<ComponentFactory> sessionProvider, javax.inject.Provider<ScopeProvider> scopeProvider, javax.inject.Provider<EventEmitter3> eventBusProvider) {
        return new ScopedFactory(sessionProvider, scopeProvider, eventBusProvider);
    }

    /**
     * Static entry for callers that already hold the three values.
     */
    public static CastMediaLoader newInstance(ComponentFactory componentFactory, ScopeProvider scopeProvider, EventEmitter3 eventEmitter3) {
        return new CastMediaLoader(componentFactory, scopeProvider, eventEmitter3);
    }
}
