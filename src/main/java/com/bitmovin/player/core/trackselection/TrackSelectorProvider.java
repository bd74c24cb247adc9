package com.bitmovin.player.core.trackselection;

import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.state.CastStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackSelectorProvider implements u4.b_2 {
  private final y4.a castStoreProvider;

  private final y4.a sourceProvider;

  public TrackSelectorProvider(y4.a castStoreProvider,
      y4.a sourceProvider) {
    this.castStoreProvider = castStoreProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TrackOverrideParametersProvider get() {
    return newInstance((CastStore) castStoreProvider.get(), (SourceProvider) sourceProvider.get());
  }

  public static TrackSelectorProvider create(y4.a castStoreProvider,
      y4.a sourceProvider) {
    return new TrackSelectorProvider(castStoreProvider, sourceProvider);
  }

  public static TrackOverrideParametersProvider newInstance(CastStore castStore,
      SourceProvider sourceProvider) {
    return new TrackOverrideParametersProvider(castStore, sourceProvider);
  }
}
