/*
 * Dependency-injection factory that builds a SubtitleSourceFactory from a DeficiencyService2 and
 * an ExoPlayerWrapper. get reads both providers on every call, casts their results and passes them
 * to newInstance, so each call yields a new SubtitleSourceFactory.
 */
package com.bitmovin.player.core.source;

import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.factory.DeficiencyService2;

import inject.Provider;

public final class DataSourceFactory implements di.Factory {
  private final Provider deficiencyServiceProvider;

  private final Provider exoPlayerWrapperProvider;

  public DataSourceFactory(Provider deficiencyServiceProvider,
      Provider exoPlayerWrapperProvider) {
    this.deficiencyServiceProvider = deficiencyServiceProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
  }

  @Override
  public SubtitleSourceFactory get() {
    // deficiencyServiceProvider is read before exoPlayerWrapperProvider, matching the parameter
    // order of newInstance.
    return newInstance((DeficiencyService2) deficiencyServiceProvider.get(), (ExoPlayerWrapper) exoPlayerWrapperProvider.get());
  }

  public static DataSourceFactory create(Provider deficiencyServiceProvider,
      Provider exoPlayerWrapperProvider) {
    return new DataSourceFactory(deficiencyServiceProvider, exoPlayerWrapperProvider);
  }

  /**
   * Usable without providers when both objects are already at hand.
   */
  public static SubtitleSourceFactory newInstance(DeficiencyService2 deficiencyService,
      ExoPlayerWrapper exoPlayerWrapper) {
    return new SubtitleSourceFactory(deficiencyService, exoPlayerWrapper);
  }
}
