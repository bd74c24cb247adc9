/*
 * Produces a new DisabledSourceList on each get() by fetching an EventEmitter3 from the single
 * stored provider. createStore lets callers build one from an emitter they already hold.
 */
package com.bitmovin.player.core.factory2;

import com.bitmovin.player.core.events.EventEmitter3;

public final class ControllerFactory implements dagger.internal.Factory {
    /**
     * Must yield an EventEmitter3, or the cast in get() throws ClassCastException.
     */
    private final javax.inject.Provider sourceProvider;

    public ControllerFactory(javax.inject.Provider provider) {
        this.sourceProvider = provider;
    }

    public static ControllerFactory createProvider(javax.inject.Provider provider) {
        return new ControllerFactory(provider);
    }

    public static DisabledSourceList createStore(EventEmitter3 eventEmitter3) {
        return new DisabledSourceList(eventEmitter3);
    }

    @Override
    public DisabledSourceList get() {
        return createStore((EventEmitter3) this.sourceProvider.get());
    }
}
