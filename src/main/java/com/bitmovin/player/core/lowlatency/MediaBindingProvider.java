/*
 * Dagger factory that reads a LiveLatencyController from its provider and wraps it in a new
 * TimeServiceLowLatencyApi on each get; the two static create overloads build the factory or the
 * API object directly.
 */
package com.bitmovin.player.core.lowlatency;

import com.bitmovin.player.core.livedge.LiveLatencyController;

public final class MediaBindingProvider implements dagger.internal.Factory {
  private final javax.inject.Provider mediaProvider;

  public MediaBindingProvider(javax.inject.Provider provider) {
    this.mediaProvider = provider;
  }

  @Override
  public TimeServiceLowLatencyApi get() {
    return create((LiveLatencyController) mediaProvider.get());
  }

  public static MediaBindingProvider create(javax.inject.Provider provider) {
    return new MediaBindingProvider(provider);
  }

  public static TimeServiceLowLatencyApi create(LiveLatencyController liveLatencyController) {
    return new TimeServiceLowLatencyApi(liveLatencyController);
  }
}
