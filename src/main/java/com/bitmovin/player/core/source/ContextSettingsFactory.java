/*
 * Dependency-injection factory that builds a DefaultDataSourceFactoryProvider from a Context, a
 * ConfigService and an ObservableBandwidthMeter. get reads the three untyped providers on every
 * call, casts their results and passes them to newInstance. Callers that already hold the three
 * objects can call newInstance directly.
 */
package com.bitmovin.player.core.source;

import android.content.Context;

import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.network.ObservableBandwidthMeter;

import inject.Provider;

public final class ContextSettingsFactory implements di.Factory {
  private final Provider contextProvider;

  private final Provider settingsProvider;

  private final Provider storeProvider;

  public ContextSettingsFactory(Provider contextProvider,
      Provider settingsProvider, Provider storeProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public DefaultDataSourceFactoryProvider get() {
    // Because Provider is a raw type, a provider returning the wrong class fails here with
    // ClassCastException, not at construction.
    return newInstance((Context) contextProvider.get(), (ConfigService) settingsProvider.get(), (ObservableBandwidthMeter) storeProvider.get());
  }

  public static ContextSettingsFactory create(Provider contextProvider,
      Provider settingsProvider, Provider storeProvider) {
    return new ContextSettingsFactory(contextProvider, settingsProvider, storeProvider);
  }

  public static DefaultDataSourceFactoryProvider newInstance(Context context,
      ConfigService settings, ObservableBandwidthMeter store) {
    return new DefaultDataSourceFactoryProvider(context, settings, store);
  }
}
