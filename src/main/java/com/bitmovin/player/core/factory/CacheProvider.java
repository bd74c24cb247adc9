/*
 * A dagger-style factory: get() takes a Context and an EventEmitter3 from its two providers and
 * builds a new DefaultDeficiencyService on each call. create wraps the providers, and newInstance
 * builds a service directly from concrete values. The providers are raw types, so a wrong value
 * type only fails as a ClassCastException inside get().
 */
package com.bitmovin.player.core.factory;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheProvider implements dagger.internal.Factory {
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider settingsProvider;

  public CacheProvider(javax.inject.Provider contextProvider,
      javax.inject.Provider settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DefaultDeficiencyService get() {
    // Each call asks both providers again and constructs a separate instance; nothing is cached
    // here.
    return newInstance((Context) contextProvider.get(), (EventEmitter3) settingsProvider.get());
  }

  public static CacheProvider create(javax.inject.Provider contextProvider,
      javax.inject.Provider settingsProvider) {
    return new CacheProvider(contextProvider, settingsProvider);
  }

  public static DefaultDeficiencyService newInstance(Context context, EventEmitter3 settings) {
    return new DefaultDeficiencyService(context, settings);
  }
}
