/*
 * Builds a CastDialogController for Dagger from an android Handler and an EventEmitter3. get()
 * reads both providers and forwards the values to newInstance, which calls the constructor, so
 * each get() gives a new controller.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.events.EventEmitter3;

public final class HandlerFactory implements dagger.internal.Factory<CastDialogController> {
    private final javax.inject.Provider<EventEmitter3> eventBusProvider;
    private final javax.inject.Provider<Handler> handlerProvider;

    public HandlerFactory(javax.inject.Provider<Handler> handlerProvider, javax.inject.Provider<EventEmitter3> eventBusProvider) {
        this.handlerProvider = handlerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public CastDialogController get() {
        // The Handler is passed first, following the constructor order rather than the field
        // declaration order.
        return newInstance((Handler) this.handlerProvider.get(), (EventEmitter3) this.eventBusProvider.get());
    }

    public static HandlerFactory create(javax.inject.Provider<Handler> handlerProvider, javax.inject.Provider<EventEmitter3> eventBusProvider) {
        return new HandlerFactory(handlerProvider, eventBusProvider);
    }

    /**
     * Static entry for callers that already hold a Handler and an emitter.
     */
    public static CastDialogController newInstance(Handler handler, EventEmitter3 eventEmitter3) {
        return new CastDialogController(handler, eventEmitter3);
    }
}
