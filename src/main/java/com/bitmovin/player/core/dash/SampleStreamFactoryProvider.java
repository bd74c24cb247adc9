/*
 * get asks the injected provider for a ClockSynchronizationService and passes it to the static
 * create overload, which builds the time source. The other create overload builds the factory from
 * a provider.
 */
package com.bitmovin.player.core.dash;

import com.bitmovin.player.core.clock.ClockSynchronizationService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new ClockSyncTimeSource from the clock synchronization service on
 * each get call.
 */
public final class SampleStreamFactoryProvider implements Factory<ClockSyncTimeSource> {
  private final Provider<ClockSynchronizationService> configProvider;

  public SampleStreamFactoryProvider(Provider<ClockSynchronizationService> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ClockSyncTimeSource get() {
    // The provider is called on every get, so each time source is built on whatever service
    // instance the provider returns at that moment.
    return create(configProvider.get());
  }

  public static SampleStreamFactoryProvider create(Provider<ClockSynchronizationService> configProvider) {
    return new SampleStreamFactoryProvider(configProvider);
  }

  public static ClockSyncTimeSource create(ClockSynchronizationService clockSynchronizationService) {
    return new ClockSyncTimeSource(clockSynchronizationService);
  }
}
