/*
 * Dagger factory that returns a new InMemoryStateStore on every get; create hands out one shared
 * factory kept in InstanceHolder, created when that holder class is first loaded.
 */
package com.bitmovin.player.core.state;

/**
 * 用于提供 InMemoryStateStore 实例的 factory。
 */
public final class InMemoryStateStoreFactory implements dagger.internal.Factory {
  @Override
  public InMemoryStateStore get() {
    return newInstance();
  }

  public static InMemoryStateStoreFactory create() {
    return InstanceHolder.getInstance();
  }

  public static InMemoryStateStore newInstance() {
    return new InMemoryStateStore();
  }

  public static final class InstanceHolder {
    private static final InMemoryStateStoreFactory INSTANCE = new InMemoryStateStoreFactory();

    public static InMemoryStateStoreFactory getInstance() {
      return INSTANCE;
    }
  }
}
