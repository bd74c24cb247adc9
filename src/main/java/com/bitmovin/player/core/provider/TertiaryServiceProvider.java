/*
 * Dagger factory that keeps a PlayerModule and answers each get with that module's
 * remoteVolumeProcessingService; resolve performs the same lookup on any PlayerModule passed in.
 */
package com.bitmovin.player.core.provider;

public final class TertiaryServiceProvider implements dagger.internal.Factory {
  private final PlayerModule parent;

  public TertiaryServiceProvider(PlayerModule playerModule) {
    this.parent = playerModule;
  }

  @Override
  public com.bitmovin.player.core.cast.RemoteVolumeProcessingService get() {
    return resolve(parent);
  }

  public static TertiaryServiceProvider create(PlayerModule playerModule) {
    return new TertiaryServiceProvider(playerModule);
  }

  public static com.bitmovin.player.core.cast.RemoteVolumeProcessingService resolve(PlayerModule playerModule) {
    return playerModule.remoteVolumeProcessingService();
  }
}
