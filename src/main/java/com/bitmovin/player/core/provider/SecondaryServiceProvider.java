/*
 * Dagger factory that delegates to the PlayerModule given at construction, returning whatever
 * castControls yields on each get; the static resolve does the same for any module.
 */
package com.bitmovin.player.core.provider;

public final class SecondaryServiceProvider implements dagger.internal.Factory {
  private final PlayerModule parent;

  public SecondaryServiceProvider(PlayerModule playerModule) {
    this.parent = playerModule;
  }

  @Override
  public com.bitmovin.player.core.cast.CastControls get() {
    return resolve(parent);
  }

  public static SecondaryServiceProvider create(PlayerModule playerModule) {
    return new SecondaryServiceProvider(playerModule);
  }

  public static com.bitmovin.player.core.cast.CastControls resolve(PlayerModule playerModule) {
    return playerModule.castControls();
  }
}
