/*
 * A dagger-style factory: get() takes an ExoTrackSelection.Factory from its provider, casts it,
 * and builds a new CustomTrackSelector on each call. create wraps the provider, and newInstance
 * builds directly from a concrete factory.
 */
package com.bitmovin.player.core.trackselection;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomTrackSelectorProvider implements dagger.internal.Factory {
  private final javax.inject.Provider factoryProvider;

  public CustomTrackSelectorProvider(javax.inject.Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CustomTrackSelector get() {
    // A provider value of another type fails here with ClassCastException, since the provider is
    // raw.
    return newInstance((ExoTrackSelection.Factory) factoryProvider.get());
  }

  public static CustomTrackSelectorProvider create(
      javax.inject.Provider factoryProvider) {
    return new CustomTrackSelectorProvider(factoryProvider);
  }

  public static CustomTrackSelector newInstance(ExoTrackSelection.Factory trackSelectionFactory) {
    return new CustomTrackSelector(trackSelectionFactory);
  }
}
