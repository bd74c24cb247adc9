/*
 * Holds a viewing direction that can be set directly or moved by a vector applied over a short
 * time window. moveTo starts a movement, and each advance call applies it with the elapsed time
 * until the window passes. setViewingDirection cancels any movement and replaces the direction.
 * The enabled flag is only stored and reported.
 */
package com.bitmovin.player.core.orientation;

import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.Vector3;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;
import com.bitmovin.player.core.vr.ViewingDirectionKt;

class TouchOrientationProvider implements OrientationProvider {
    private double elapsed = 0.0;
    /**
     * Length of a movement, in the same time unit as advance's deltaTime.
     */
    private double interval = 0.1;
    private Vector3 targetVector;
    private ViewingDirection viewingDirection;

    private boolean enabled;

    public TouchOrientationProvider(ViewingDirection viewingDirection) {
        this.viewingDirection = ViewingDirectionKt.copy(viewingDirection);
    }

    public void advance(double deltaTime) {
        if (targetVector == null) return;

        this.elapsed += deltaTime;

        // The step is applied before the interval check, so the frame that crosses the interval
        // still moves. With deltaTime 0.04, steps at elapsed 0.04, 0.08 and 0.12 all apply, and
        // then the movement ends.
        this.viewingDirection = ViewingDirectionKt.addScaledVector(viewingDirection, targetVector, deltaTime);

        // The movement stops once the interval has passed.
        if (this.elapsed > interval) {
            targetVector = null;
            elapsed = 0.0;
        }
    }

    public void moveTo(Vector3 position) {
        elapsed = 0.0;
        // A later moveTo replaces the current movement and restarts its timer.
        targetVector = new Vector3(position.getX(), position.getY(), position.getPhi());
    }

    public void setViewingDirection(ViewingDirection viewingDirection) {
        elapsed = 0.0;
        targetVector = null;
        this.viewingDirection = ViewingDirectionKt.copy(viewingDirection);
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public ViewingDirection getViewingDirection() {
        return viewingDirection;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
