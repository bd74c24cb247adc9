/*
 * Dagger factory with no inputs whose shared instance sits in InstanceHolder, initialized on first
 * use; every get call returns a freshly constructed ManifestLoader.
 */
package com.bitmovin.player.core.media2;

public final class SessionSingletonProvider implements dagger.internal.Factory {

  public static final class InstanceHolder {
    private static final SessionSingletonProvider INSTANCE = new SessionSingletonProvider();

    public static SessionSingletonProvider instance() {
      return INSTANCE;
    }
  }

  public static SessionSingletonProvider instance() {
    return InstanceHolder.instance();
  }

  public static ManifestLoader newInstance() {
    return new ManifestLoader();
  }

  @Override
  public ManifestLoader get() {
    return newInstance();
  }
}
