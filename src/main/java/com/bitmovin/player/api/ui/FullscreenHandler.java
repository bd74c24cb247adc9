/*
 * Lets an app handle fullscreen itself. onResume, onPause and onDestroy follow the host lifecycle,
 * and isFullscreen reports the current state.
 */
package com.bitmovin.player.api.ui;

/**
 * Handles the fullscreen requests of a player view and tells whether it is fullscreen.
 */
public interface FullscreenHandler {
    void onFullscreenRequested();

    void onFullscreenExitRequested();

    void onResume();

    void onPause();

    void onDestroy();

    boolean isFullscreen();
}
