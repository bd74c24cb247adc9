/*
 * Dagger factory that builds a DefaultVrController from a provided Context and EventEmitter3; get
 * pulls a value from each provider and casts it, so every call yields a new controller.
 */
package com.bitmovin.player.core.orientation;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter3;

public final class DefaultVrControllerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider eventEmitterProvider;

    public DefaultVrControllerFactory(javax.inject.Provider contextProvider, javax.inject.Provider eventEmitterProvider) {
        this.contextProvider = contextProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }
    @Override
    public DefaultVrController get() {
        // The providers are raw types, so a binding of the wrong type fails here with a
        // ClassCastException rather than at compile time.
        return newInstance((Context) contextProvider.get(), (EventEmitter3) eventEmitterProvider.get());
    }
    public static DefaultVrControllerFactory create(javax.inject.Provider contextProvider, javax.inject.Provider eventEmitterProvider) {
        return new DefaultVrControllerFactory(contextProvider, eventEmitterProvider);
    }
    public static DefaultVrController newInstance(Context context, EventEmitter3 eventEmitter) {
        return new DefaultVrController(context, eventEmitter);
    }
}
