/*
 * Dagger factory producing a new CastEventEmitter2 per get call from the Handler its provider
 * returns; create(Provider) builds the factory and create(Handler) builds the emitter without one.
 */
package com.bitmovin.player.core.events;

import android.os.Handler;

public final class WorkerHandlerProvider implements dagger.internal.Factory {
  private final javax.inject.Provider handlerProvider;

  public WorkerHandlerProvider(javax.inject.Provider provider) {
    this.handlerProvider = provider;
  }

  @Override
  public CastEventEmitter2 get() {
    return create((Handler) handlerProvider.get());
  }

  public static WorkerHandlerProvider create(javax.inject.Provider provider) {
    return new WorkerHandlerProvider(provider);
  }

  public static CastEventEmitter2 create(Handler handler) {
    return new CastEventEmitter2(handler);
  }
}
