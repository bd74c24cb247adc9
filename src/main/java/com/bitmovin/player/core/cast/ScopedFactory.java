package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.media2.ComponentFactory;
import com.bitmovin.player.core.events.EventEmitter3;

/**
 * Supplies a new CastMediaLoader on each get(). sessionProvider yields the ComponentFactory, not a
 * session.
 */
public final class ScopedFactory implements u4.Factory<CastMediaLoader> {
    private final y4.Provider<EventEmitter3> eventBusProvider;
    private final y4.Provider<ScopeProvider> scopeProvider;
    private final y4.Provider<ComponentFactory> sessionProvider;

    public ScopedFactory(y4.Provider<ComponentFactory> sessionProvider, y4.Provider<ScopeProvider> scopeProvider, y4.Provider<EventEmitter3> eventBusProvider) {
        this.sessionProvider = sessionProvider;
        this.scopeProvider = scopeProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override // y4.Provider
    public CastMediaLoader get() {
        // Argument order is component factory, scope, emitter, matching the CastMediaLoader
        // constructor rather than the field order.
        return newInstance((ComponentFactory) this.sessionProvider.get(), (ScopeProvider) this.scopeProvider.get(), (EventEmitter3) this.eventBusProvider.get());
    }

    public static ScopedFactory create(y4.Provider<ComponentFactory> sessionProvider, y4.Provider<ScopeProvider> scopeProvider, y4.Provider<EventEmitter3> eventBusProvider) {
        return new ScopedFactory(sessionProvider, scopeProvider, eventBusProvider);
    }

    /**
     * Static entry point for building a CastMediaLoader from plain instances.
     */
    public static CastMediaLoader newInstance(ComponentFactory componentFactory, ScopeProvider scopeProvider, EventEmitter3 eventEmitter3) {
        return new CastMediaLoader(componentFactory, scopeProvider, eventEmitter3);
    }
}
