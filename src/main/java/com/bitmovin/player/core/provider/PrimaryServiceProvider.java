/*
 * Dagger factory bound to one PlayerModule; each get calls the module's castSessionRegistration,
 * so whether callers share one CastSessionRegistration is up to that module method.
 */
package com.bitmovin.player.core.provider;

public final class PrimaryServiceProvider implements dagger.internal.Factory {
  private final PlayerModule parent;

  public PrimaryServiceProvider(PlayerModule playerModule) {
    this.parent = playerModule;
  }

  @Override
  public com.bitmovin.player.core.cast.CastSessionRegistration get() {
    return resolve(parent);
  }

  public static PrimaryServiceProvider create(PlayerModule playerModule) {
    return new PrimaryServiceProvider(playerModule);
  }

  public static com.bitmovin.player.core.cast.CastSessionRegistration resolve(PlayerModule playerModule) {
    return playerModule.castSessionRegistration();
  }
}
