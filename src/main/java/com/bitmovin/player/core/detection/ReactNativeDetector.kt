package com.bitmovin.player.core.detection

internal object ReactNativeDetector {
    /**
     * Detects the presence of React Native rendering view by trying to access RNPlayerView classes.
     */
    internal fun isRnPlayerViewPresent(): Boolean =
        runCatching {
            // Presence is decided purely by the class name resolving on the classpath, so renaming
            // that class silently makes this return false.
            Class.forName("com.bitmovin.player.reactnative.RNPlayerView")
        }.isSuccess

    /**
     * Detects the presence of React Native by trying to access the ReactRootView class.
     */
    internal fun isReactRootViewPresent(): Boolean =
        runCatching {
            // runCatching turns every lookup failure into false, so callers cannot tell a missing
            // class from one that failed to initialize.
            Class.forName("com.facebook.react.ReactRootView")
        }.isSuccess
}
