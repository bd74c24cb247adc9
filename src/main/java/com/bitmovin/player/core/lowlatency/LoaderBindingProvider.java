/*
 * Dagger factory that builds a NoOpLowLatencyApi around the EventEmitter3 from its provider, a new
 * instance per get; the static create(EventEmitter3) builds the same object without a factory.
 */
package com.bitmovin.player.core.lowlatency;

import com.bitmovin.player.core.events.EventEmitter3;

public final class LoaderBindingProvider implements dagger.internal.Factory {
  private final javax.inject.Provider loaderProvider;

  public LoaderBindingProvider(javax.inject.Provider provider) {
    this.loaderProvider = provider;
  }

  @Override
  public NoOpLowLatencyApi get() {
    return create((EventEmitter3) loaderProvider.get());
  }

  public static LoaderBindingProvider create(javax.inject.Provider provider) {
    return new LoaderBindingProvider(provider);
  }

  public static NoOpLowLatencyApi create(EventEmitter3 eventEmitter3) {
    return new NoOpLowLatencyApi(eventEmitter3);
  }
}
