package com.bitmovin.player.core.factory;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter4;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigProvider implements dagger.internal.Factory {
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider configProvider;

  public ConfigProvider(javax.inject.Provider contextProvider,
      javax.inject.Provider configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Config get() {
    return newInstance((Context) contextProvider.get(), (EventEmitter4) configProvider.get());
  }

  public static ConfigProvider create(javax.inject.Provider contextProvider,
      javax.inject.Provider configProvider) {
    return new ConfigProvider(contextProvider, configProvider);
  }

  public static Config newInstance(Context context, EventEmitter4 config) {
    return new Config(context, config);
  }
}
