package com.bitmovin.player.core.orientation;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter3;

/**
 * Injection factory; each get() builds a new controller from the current context and emitter.
 */
public final class DefaultVrControllerFactory implements u4.b_2 {
    private final y4.a contextProvider;
    private final y4.a eventEmitterProvider;

    public DefaultVrControllerFactory(y4.a contextProvider, y4.a eventEmitterProvider) {
        this.contextProvider = contextProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }
    @Override
    public DefaultVrController get() {
        // The casts assume the providers yield a Context and an EventEmitter3; anything else
        // throws ClassCastException.
        return newInstance((Context) contextProvider.get(), (EventEmitter3) eventEmitterProvider.get());
    }
    public static DefaultVrControllerFactory create(y4.a contextProvider, y4.a eventEmitterProvider) {
        return new DefaultVrControllerFactory(contextProvider, eventEmitterProvider);
    }
    /**
     * Direct construction path for callers that already hold the dependencies.
     */
    public static DefaultVrController newInstance(Context context, EventEmitter3 eventEmitter) {
        return new DefaultVrController(context, eventEmitter);
    }
}
