/*
 * Dagger factory that assembles a PlayerSession from four injected providers, calling all four on
 * each get and passing their results, in order, as the SessionListener, Context, ConfigService and
 * EventEmitter3 arguments.
 */
package com.bitmovin.player.core.session;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.ConfigService;

public final class PlayerSessionProvider implements dagger.internal.Factory {
  private final javax.inject.Provider handlerProvider;
  private final javax.inject.Provider contextProvider;
  private final javax.inject.Provider loaderProvider;
  private final javax.inject.Provider configProvider;

  public PlayerSessionProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
    this.handlerProvider = provider;
    this.contextProvider = provider2;
    this.loaderProvider = provider3;
    this.configProvider = provider4;
  }

  @Override
  public PlayerSession get() {
    // Values are taken by position, not by field name: handlerProvider yields the SessionListener,
    // loaderProvider the ConfigService and configProvider the EventEmitter3. Each cast is checked
    // only at runtime, so a provider of another type fails here with ClassCastException.
    return create((SessionListener) this.handlerProvider.get(), (Context) this.contextProvider.get(), (ConfigService) this.loaderProvider.get(), (EventEmitter3) this.configProvider.get());
  }

  public static PlayerSessionProvider create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
    return new PlayerSessionProvider(provider, provider2, provider3, provider4);
  }

  public static PlayerSession create(SessionListener sessionListener, Context context, ConfigService configService, EventEmitter3 eventEmitter3) {
    return new PlayerSession(sessionListener, context, configService, eventEmitter3);
  }
}
