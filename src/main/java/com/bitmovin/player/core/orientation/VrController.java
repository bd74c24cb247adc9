/*
 * Contract for the VR orientation controller. It covers a source to read VR settings from,
 * switches and replaceable providers for gyroscope and touch input, direct and animated control of
 * the viewing direction, and the interval and threshold that govern direction-change events.
 */
package com.bitmovin.player.core.orientation;

import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.Vector3;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;
import com.bitmovin.player.core.playback.SourceProvider;

public interface VrController {

    void setSource(SourceProvider sourceProvider);

    void disableGyroscope();

    void disableTouchControl();

    void enableGyroscope();

    void enableTouchControl();

    OrientationProvider getGyroscopicOrientationProvider();

    OrientationProvider getTouchOrientationProvider();

    ViewingDirection getViewingDirection();

    double getViewingDirectionChangeEventInterval();

    double getViewingDirectionChangeThreshold();

    boolean isGyroscopeEnabled();

    boolean isTouchControlEnabled();

    void moveViewingDirection(Vector3 position);

    void setGyroscopicOrientationProvider(OrientationProvider provider);

    void setTouchOrientationProvider(OrientationProvider provider);

    void setViewingDirection(ViewingDirection viewingDirection);

    void setViewingDirectionChangeEventInterval(double interval);

    void setViewingDirectionChangeThreshold(double threshold);

    /**
     * Advances the controller by the given elapsed time and recomputes its viewing direction.
     */
    void update(double deltaTime);
}
