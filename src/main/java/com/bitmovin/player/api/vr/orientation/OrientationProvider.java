/*
 * Declares a direction reading and an enabled flag with explicit enable and disable calls.
 */
package com.bitmovin.player.api.vr.orientation;

/**
 * A source of the viewing direction, such as the gyroscope or touch input.
 */
public interface OrientationProvider {
    ViewingDirection getViewingDirection();

    boolean isEnabled();

    void enable();

    void disable();
}
