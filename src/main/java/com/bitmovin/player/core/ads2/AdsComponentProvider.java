/*
 * Supplies DefaultScheduledAdItemManager instances through one shared factory object held in a
 * nested holder class. The factory itself keeps no state.
 */
package com.bitmovin.player.core.ads2;

public final class AdsComponentProvider implements dagger.internal.Factory<DefaultScheduledAdItemManager> {
  public static AdsComponentProvider getInstance() {
    return AdsComponentProvider.SingletonHolder.getInstance();
  }

  public static DefaultScheduledAdItemManager createComponent() {
    return new DefaultScheduledAdItemManager();
  }

  @Override
  public DefaultScheduledAdItemManager get() {
    // Each call builds a fresh manager, so nothing is cached between calls.
    return createComponent();
  }

  public static final class SingletonHolder {
    private static final AdsComponentProvider instance = new AdsComponentProvider();

    public static AdsComponentProvider getInstance() {
      return instance;
    }
  }
}
