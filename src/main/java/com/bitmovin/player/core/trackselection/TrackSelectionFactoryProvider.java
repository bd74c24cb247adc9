/*
 * A stateless factory shared through a holder singleton. Each get() returns a new
 * CustomAdaptiveTrackSelection.Factory with the library's default settings.
 */
package com.bitmovin.player.core.trackselection;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackSelectionFactoryProvider implements dagger.internal.Factory {
  @Override
  public CustomAdaptiveTrackSelection.Factory get() {
    return proxyNewAdaptiveFactory();
  }

  public static TrackSelectionFactoryProvider create() {
    return InstanceHolder.instance();
  }

  public static CustomAdaptiveTrackSelection.Factory proxyNewAdaptiveFactory() {
    return new CustomAdaptiveTrackSelection.Factory();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, by the JVM's class initialization, so create()
     * always returns this one instance.
     */
    private static final TrackSelectionFactoryProvider INSTANCE = new TrackSelectionFactoryProvider();

    public static TrackSelectionFactoryProvider instance() {
      return INSTANCE;
    }
  }
}
