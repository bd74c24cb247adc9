/*
 * Stateless Dagger factory for ComponentFactory: the factory itself is the single instance held in
 * InstanceHolder, but get and newInstance create a new ComponentFactory on every call.
 */
package com.bitmovin.player.core.media2;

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

  public static ComponentFactory newInstance() {
    return new ComponentFactory();
  }

  @Override
  public ComponentFactory get() {
    return newInstance();
  }
}
