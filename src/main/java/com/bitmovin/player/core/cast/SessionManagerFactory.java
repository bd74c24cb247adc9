/*
 * Builds a CastEventBridge for Dagger from the CastContext, a CastMediaStatusListener, a
 * CastEventEmitter, an EventEmitter3 and an android Handler. The constructor and create() store
 * five providers. get() reads each one once and hands the values to newInstance, which calls the
 * bridge constructor, so each get() gives a new bridge. That bridge type is the one PlayerFactory
 * passes to RemoteCastPlayer and the one HandlerRunnable targets.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.events.CastEventEmitter;
import com.bitmovin.player.core.events.EventEmitter3;
import com.google.android.gms.cast.framework.CastContext;

public final class SessionManagerFactory implements dagger.internal.Factory<CastEventBridge> {
    private final javax.inject.Provider<CastContext> castContextProvider;
    /**
     * configProvider yields the CastEventEmitter and sessionProvider below the
     * CastMediaStatusListener.
     */
    private final javax.inject.Provider<CastEventEmitter> configProvider;
    private final javax.inject.Provider<EventEmitter3> eventBusProvider;
    private final javax.inject.Provider<Handler> handlerProvider;
    private final javax.inject.Provider<CastMediaStatusListener> sessionProvider;

    /**
     * The constructor, create() and newInstance share one order: context, status listener, cast
     * emitter, event emitter, handler.
     */
    public SessionManagerFactory(javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<CastMediaStatusListener> sessionProvider, javax.inject.Provider<CastEventEmitter> configProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<Handler> handlerProvider) {
        this.castContextProvider = castContextProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.eventBusProvider = eventBusProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override // javax.inject.Provider
    public CastEventBridge get() {
        // Each provider is read exactly once per call, following the newInstance parameter order.
        return newInstance((CastContext) this.castContextProvider.get(), (CastMediaStatusListener) this.sessionProvider.get(), (CastEventEmitter) this.configProvider.get(), (EventEmitter3) this.eventBusProvider.get(), (Handler) this.handlerProvider.get());
    }

    public static SessionManagerFactory create(javax.inject.Provider<CastContext> castContextProvider, javax.inject.Provider<CastMediaStatusListener> sessionProvider, javax.inject.Provider<CastEventEmitter> configProvider, javax.inject.Provider<EventEmitter3> eventBusProvider, javax.inject.Provider<Handler> handlerProvider) {
        return new SessionManagerFactory(castContextProvider, sessionProvider, configProvider, eventBusProvider, handlerProvider);
    }

    /**
     * Static entry for callers that already hold all five values.
     */
    public static CastEventBridge newInstance(CastContext castContext, CastMediaStatusListener castMediaStatusListener, CastEventEmitter castEventEmitter, EventEmitter3 eventEmitter3, Handler handler) {
        return new CastEventBridge(castContext, castMediaStatusListener, castEventEmitter, eventEmitter3, handler);
    }
}
