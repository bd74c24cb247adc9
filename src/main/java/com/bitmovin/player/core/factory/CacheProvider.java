package com.bitmovin.player.core.factory;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheProvider implements u4.b_2 {
  private final y4.a contextProvider;

  private final y4.a settingsProvider;

  public CacheProvider(y4.a contextProvider,
      y4.a settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Cache get() {
    return newInstance((Context) contextProvider.get(), (EventEmitter3) settingsProvider.get());
  }

  public static CacheProvider create(y4.a contextProvider,
      y4.a settingsProvider) {
    return new CacheProvider(contextProvider, settingsProvider);
  }

  public static Cache newInstance(Context context, EventEmitter3 settings) {
    return new Cache(context, settings);
  }
}
