package com.bitmovin.player.core.dash;

import com.bitmovin.player.core.config.PlaybackConfig2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new ClockSyncTimeSource from the playback config on each get call.
 */
public final class SampleStreamFactoryProvider implements Factory<ClockSyncTimeSource> {
  private final Provider<PlaybackConfig2> configProvider;

  public SampleStreamFactoryProvider(Provider<PlaybackConfig2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ClockSyncTimeSource get() {
    return create(configProvider.get());
  }

  public static SampleStreamFactoryProvider create(Provider<PlaybackConfig2> configProvider) {
    return new SampleStreamFactoryProvider(configProvider);
  }

  /**
   * Static form used by generated code to construct the instance without a provider.
   */
  public static ClockSyncTimeSource create(PlaybackConfig2 playbackConfig2) {
    return new ClockSyncTimeSource(playbackConfig2);
  }
}
