/*
 * Dagger factory for DrmSessionManagerCache whose own instance is the single one in
 * InstanceHolder; get and newInstance each construct a new cache, so two get calls never return
 * the same cache.
 */
package com.bitmovin.player.core.session;

public final class ListenerSingletonProvider implements dagger.internal.Factory {

  public static final class InstanceHolder {
    private static final ListenerSingletonProvider INSTANCE = new ListenerSingletonProvider();

    public static ListenerSingletonProvider instance() {
      return INSTANCE;
    }
  }

  public static ListenerSingletonProvider instance() {
    return InstanceHolder.instance();
  }

  public static DrmSessionManagerCache newInstance() {
    return new DrmSessionManagerCache();
  }

  @Override
  public DrmSessionManagerCache get() {
    return newInstance();
  }
}
