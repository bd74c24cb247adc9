/*
 * Supplies CaptionLabelProvider objects through a single shared HelperProvider held in
 * InstanceHolder; each get() or create() call builds a fresh CaptionLabelProvider with no
 * dependencies, so only the factory itself is shared.
 */
package com.bitmovin.player.core.tracks;

public final class HelperProvider implements dagger.internal.Factory {
    public static HelperProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static CaptionLabelProvider create() {
        return new CaptionLabelProvider();
    }

    @Override
    public CaptionLabelProvider get() {
        return create();
    }

    public static final class InstanceHolder {
        private static final HelperProvider instance = new HelperProvider();

        public static HelperProvider getInstance() {
            return instance;
        }
    }
}
