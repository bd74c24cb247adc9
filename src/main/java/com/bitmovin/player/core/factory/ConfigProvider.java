/*
 * A dagger-style factory that builds a new Config from a Context and an InternalEventEmitter of
 * SourceEvent, both taken from providers on each get() call. create wraps the providers, and
 * newInstance is the direct construction path. The casts are unchecked, so a provider yielding
 * another type fails with ClassCastException when get() runs.
 */
package com.bitmovin.player.core.factory;

import com.bitmovin.player.core.internal.InternalEventEmitter;
import com.bitmovin.player.api.event.SourceEvent;

import android.content.Context;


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
    // The emitter's generic type is not checked at runtime, so a mismatched emitter only fails
    // later, when it is used.
    return newInstance((Context) contextProvider.get(), (InternalEventEmitter<SourceEvent>) configProvider.get());
  }

  public static ConfigProvider create(javax.inject.Provider contextProvider,
      javax.inject.Provider configProvider) {
    return new ConfigProvider(contextProvider, configProvider);
  }

  public static Config newInstance(Context context, InternalEventEmitter<SourceEvent> config) {
    return new Config(context, config);
  }
}
