/*
 * Dagger factory that builds the VolumeBufferReducer by handing the PlayerConfig from its provider
 * to PlayerConfigModule.Companion.createPlayerSettings on every get.
 */
package com.bitmovin.player.core.provider;

import com.bitmovin.player.api.PlayerConfig;

public final class PlayerConfigProvider implements dagger.internal.Factory {
  private final javax.inject.Provider configProvider;

  public PlayerConfigProvider(javax.inject.Provider provider) {
    this.configProvider = provider;
  }

  @Override
  public com.bitmovin.player.core.state.VolumeBufferReducer get() {
    return createFromConfig((PlayerConfig) configProvider.get());
  }

  public static PlayerConfigProvider create(javax.inject.Provider provider) {
    return new PlayerConfigProvider(provider);
  }

  public static com.bitmovin.player.core.state.VolumeBufferReducer createFromConfig(PlayerConfig playerConfig) {
    com.bitmovin.player.core.state.VolumeBufferReducer volumeBufferReducer = PlayerConfigModule.Companion.createPlayerSettings(playerConfig);
    // Dagger's check turns a null result from createPlayerSettings into a NullPointerException
    // here, so callers of get never receive null.
    dagger.internal.Preconditions.checkNotNullFromProvides(volumeBufferReducer);
    return volumeBufferReducer;
  }
}
