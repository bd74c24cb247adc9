/*
 * Dagger factory with no inputs: one shared factory object lives in InstanceHolder and is created
 * by the JVM on first access to that holder, while each get still returns a new
 * HlsAttributeParser.
 */
package com.bitmovin.player.core.media2;

public final class ConfigSingletonProvider implements dagger.internal.Factory {

  public static final class InstanceHolder {
    private static final ConfigSingletonProvider INSTANCE = new ConfigSingletonProvider();

    public static ConfigSingletonProvider instance() {
      return INSTANCE;
    }
  }

  public static ConfigSingletonProvider instance() {
    return InstanceHolder.instance();
  }

  public static HlsAttributeParser newInstance() {
    return new HlsAttributeParser();
  }

  @Override
  public HlsAttributeParser get() {
    return newInstance();
  }
}
