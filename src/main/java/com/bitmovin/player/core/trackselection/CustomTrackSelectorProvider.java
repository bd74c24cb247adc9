package com.bitmovin.player.core.trackselection;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomTrackSelectorProvider implements u4.b_2 {
  private final y4.a factoryProvider;

  public CustomTrackSelectorProvider(y4.a factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CustomTrackSelector get() {
    return newInstance((ExoTrackSelection.Factory) factoryProvider.get());
  }

  public static CustomTrackSelectorProvider create(
      y4.a factoryProvider) {
    return new CustomTrackSelectorProvider(factoryProvider);
  }

  public static CustomTrackSelector newInstance(ExoTrackSelection.Factory trackSelectionFactory) {
    return new CustomTrackSelector(trackSelectionFactory);
  }
}
