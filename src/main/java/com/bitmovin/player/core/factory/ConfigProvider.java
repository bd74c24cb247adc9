package com.bitmovin.player.core.factory;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter4;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigProvider implements u4.b_2 {
  private final y4.a contextProvider;

  private final y4.a configProvider;

  public ConfigProvider(y4.a contextProvider,
      y4.a configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Config get() {
    return newInstance((Context) contextProvider.get(), (EventEmitter4) configProvider.get());
  }

  public static ConfigProvider create(y4.a contextProvider,
      y4.a configProvider) {
    return new ConfigProvider(contextProvider, configProvider);
  }

  public static Config newInstance(Context context, EventEmitter4 config) {
    return new Config(context, config);
  }
}
