package com.bitmovin.player.core.exoplayer;

/**
 * Each get() call builds a new BufferLoadControl; only this provider object itself is shared
 * through the holder.
 */
public final class PlayerComponentProvider implements dagger.internal.Factory {
    public static PlayerComponentProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static BufferLoadControl create() {
        return new BufferLoadControl();
    }

    @Override
    public BufferLoadControl get() {
        return create();
    }

    /**
     * Holder class defers creating the shared provider until getInstance() is first called,
     * through JVM lazy class initialization.
     */
    public static final class InstanceHolder {
        private static final PlayerComponentProvider instance = new PlayerComponentProvider();

        public static PlayerComponentProvider getInstance() {
            return instance;
        }
    }
}
