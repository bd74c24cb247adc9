/*
 * Dagger factory that, on each get, takes a Handler from the injected provider and wraps it in a
 * new PublicEventEmitter; the static create overloads build either the factory or the emitter
 * directly. A provider yielding a non-Handler fails the cast with ClassCastException.
 */
package com.bitmovin.player.core.events;

import android.os.Handler;

public final class MainHandlerProvider implements dagger.internal.Factory {
  private final javax.inject.Provider handlerProvider;

  public MainHandlerProvider(javax.inject.Provider provider) {
    this.handlerProvider = provider;
  }

  @Override
  public PublicEventEmitter get() {
    return create((Handler) handlerProvider.get());
  }

  public static MainHandlerProvider create(javax.inject.Provider provider) {
    return new MainHandlerProvider(provider);
  }

  public static PublicEventEmitter create(Handler handler) {
    return new PublicEventEmitter(handler);
  }
}
