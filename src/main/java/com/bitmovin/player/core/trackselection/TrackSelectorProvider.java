/*
 * A dagger-style factory that builds a new TrackOverrideParametersProvider from a CastStore and a
 * SourceProvider, taken from two providers on each get() call. create wraps the providers, and
 * newInstance is the direct construction path. The raw providers are cast unchecked, so a wrong
 * value type fails only when get() runs.
 */
package com.bitmovin.player.core.trackselection;

import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.state.CastStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackSelectorProvider implements dagger.internal.Factory {
  private final javax.inject.Provider castStoreProvider;

  private final javax.inject.Provider sourceProvider;

  public TrackSelectorProvider(javax.inject.Provider castStoreProvider,
      javax.inject.Provider sourceProvider) {
    this.castStoreProvider = castStoreProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TrackOverrideParametersProvider get() {
    // Nothing is cached: each call asks both providers again and constructs a separate instance.
    return newInstance((CastStore) castStoreProvider.get(), (SourceProvider) sourceProvider.get());
  }

  public static TrackSelectorProvider create(javax.inject.Provider castStoreProvider,
      javax.inject.Provider sourceProvider) {
    return new TrackSelectorProvider(castStoreProvider, sourceProvider);
  }

  public static TrackOverrideParametersProvider newInstance(CastStore castStore,
      SourceProvider sourceProvider) {
    return new TrackOverrideParametersProvider(castStore, sourceProvider);
  }
}
