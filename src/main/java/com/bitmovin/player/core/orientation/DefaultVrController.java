/*
 * Combines touch, gyroscope and an optional external touch provider into one viewing direction per
 * frame, and emits VR viewing-direction events as that direction moves. Each update call advances
 * the internal touch provider, adds the elapsed time to the event timer, and sums the internal
 * touch direction with the gyroscope and external touch providers. It then checks whether an event
 * is due and clamps the sum to the source's viewing window before storing it as the current
 * direction. initialize runs from the constructor and again from setSource. It rebuilds the touch
 * input and gyroscope provider and reads the start yaw, event interval and threshold from the
 * source's VR config when one is available. The event timer, last emitted direction and
 * in-progress flag are shared between update and the event check.
 */
package com.bitmovin.player.core.orientation;

import android.content.Context;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.vr.VrConfig;
import com.bitmovin.player.api.vr.VrViewingWindowConfig;
import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.Vector3;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.vr.ViewingDirectionKt;

public class DefaultVrController implements VrController {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(DefaultVrController.class);

    private final EventEmitter3 eventEmitter;
    private Context context;
    private SourceProvider sourceProvider;
    private TouchOrientationProvider touchInput;
    private OrientationProvider gyroscopeProvider;
    private OrientationProvider touchProvider;
    private ViewingDirection currentDirection;
    private ViewingDirection targetDirection;
    /**
     * Reference point for the threshold test; replaced by a copy of the target direction each time
     * an event is emitted.
     */
    private ViewingDirection lastEmittedDirection;

    /**
     * Time that must pass between events while a change is in progress, in the same unit as
     * update's deltaTime; replaced from the source's VR config in initialize.
     */
    private double changeEventInterval = 0.25;
    private double changeThreshold = 5.0;
    private double timeSinceEvent = 0.0;
    /**
     * True between a VrViewingDirectionChange event and the VrViewingDirectionChanged event that
     * closes the movement.
     */
    private boolean changeInProgress = false;

    public DefaultVrController(Context context, EventEmitter3 eventEmitter) {
        this.context = context;
        this.eventEmitter = eventEmitter;
        // sourceProvider is still null here, so this first pass uses the zero start direction and
        // the field defaults.
        initialize();
    }

    /**
     * With interval 0.25 and threshold 5, a 10 degree yaw jump emits Change at once, because the
     * early return applies only while a change is in progress. Checks at 0.1 and 0.2 then return
     * early. At 0.3 a further move of more than 5 degrees emits another Change; otherwise Changed
     * ends the movement.
     */
    private void checkViewingDirectionChange() {
        final boolean needsEvent = timeSinceEvent >= changeEventInterval;
        final boolean thresholdExceeded = exceedsThreshold(targetDirection, lastEmittedDirection, changeThreshold);

        // While a change is in progress, events are emitted at most once per interval.
        if (!needsEvent && changeInProgress) {
            return;
        }

        if (thresholdExceeded) {
            eventEmitter.emit(new PlayerEvent.VrViewingDirectionChange());
            timeSinceEvent = 0.0;
            lastEmittedDirection = ViewingDirectionKt.copy(targetDirection);
            changeInProgress = true;
            return;
        }

        // Reached only after the interval has passed with the target within the threshold of the
        // last emitted direction, which closes the movement.
        if (changeInProgress) {
            eventEmitter.emit(new PlayerEvent.VrViewingDirectionChanged());
            timeSinceEvent = 0.0;
            lastEmittedDirection = ViewingDirectionKt.copy(targetDirection);
            changeInProgress = false;
        }
    }

    private void initialize() {
        ViewingDirection initialViewingDirection = new ViewingDirection(0, 0, 0);
        if (sourceProvider != null) {
            final Source source = sourceProvider.getSource();
            if (source != null) {
                VrConfig vrConfig = source.getConfig().getVrConfig();
                // ViewingDirection takes pitch, roll and yaw in that order, as in
                // clampToViewingWindow, so the configured start position becomes the yaw.
                initialViewingDirection = new ViewingDirection(0.0, 0.0, vrConfig.getStartPosition());
                changeEventInterval = vrConfig.getViewingDirectionChangeEventInterval();
                changeThreshold = vrConfig.getViewingDirectionChangeThreshold();
            }
        }
        // Recreated on every initialize, so touch movement and any direction set through
        // setViewingDirection are dropped when a source is set.
        touchInput = new TouchOrientationProvider(initialViewingDirection);
        // The old provider is disabled to unregister its sensor listener, and its enabled state is
        // carried over to the new instance.
        final boolean wasGyroscopeEnabled = gyroscopeProvider != null && gyroscopeProvider.isEnabled();
        if (wasGyroscopeEnabled) {
            gyroscopeProvider.disable();
        }
        try {
            gyroscopeProvider = new GyroscopeOrientationProvider(context);
            if (wasGyroscopeEnabled) {
                gyroscopeProvider.enable();
            }
        } catch (UnsupportedOperationException ex) {
            logger.error("Gyroscopic orientation controlling is not supported.");
            eventEmitter.emit(new PlayerEvent.Warning(PlayerWarningCode.General, "Gyroscopic orientation controlling is not supported."));
        }
        currentDirection = ViewingDirectionKt.copy(initialViewingDirection);
        lastEmittedDirection = ViewingDirectionKt.copy(initialViewingDirection);
        // Overwritten by the first update before the event check reads it.
        targetDirection = new ViewingDirection(0, 0, 0);
    }

    /**
     * Order matters: the event check sees the unclamped sum, while currentDirection, which
     * getViewingDirection returns, holds the clamped one.
     */
    private void updateViewingDirection() {
        targetDirection = ViewingDirectionKt.copy(touchInput.getViewingDirection());
        if (gyroscopeProvider != null) {
            // Directions are added through ViewingDirectionKt.plus with no enabled check here, so
            // each provider contributes whatever direction it currently holds.
            targetDirection = ViewingDirectionKt.plus(targetDirection, gyroscopeProvider.getViewingDirection());
        }
        if (touchProvider != null) {
            targetDirection = ViewingDirectionKt.plus(targetDirection, touchProvider.getViewingDirection());
        }
        checkViewingDirectionChange();

        targetDirection = clampToViewingWindow(targetDirection);
        currentDirection = ViewingDirectionKt.copy(targetDirection);
    }

    @Override
    public void setSource(SourceProvider sourceProvider) {
        this.sourceProvider = sourceProvider;
        initialize();
    }

    @Override
    public void disableTouchControl() {
        if (touchProvider != null) {
            touchProvider.disable();
        }
    }

    @Override
    public void enableGyroscope() {
        if (gyroscopeProvider != null) {
            gyroscopeProvider.enable();
        }
    }

    @Override
    public void enableTouchControl() {
        if (touchProvider != null) {
            touchProvider.enable();
        }
    }

    @Override
    public boolean isGyroscopeEnabled() {
        return gyroscopeProvider != null && gyroscopeProvider.isEnabled();
    }

    @Override
    public boolean isTouchControlEnabled() {
        return touchProvider != null && touchProvider.isEnabled();
    }

    @Override
    public void update(double deltaTime) {
        // The touch movement advances before the direction is composed, so this frame's sum
        // already includes it.
        touchInput.advance(deltaTime);
        timeSinceEvent += deltaTime;
        updateViewingDirection();
    }

    /**
     * Without a source or provider the direction is returned unchanged. Yaw and pitch are each
     * limited to the window's bounds, so yaw 120 with a window of -90 to 90 becomes 90; roll
     * passes through.
     */
    private ViewingDirection clampToViewingWindow(ViewingDirection viewingDirection) {
        if (this.sourceProvider == null) {
            return viewingDirection;
        }

        final Source source = this.sourceProvider.getSource();
        if (source == null) {
            return viewingDirection;
        }

        final VrViewingWindowConfig viewingWindowConfig = source.getConfig().getVrConfig().getViewingWindow();

        final double yaw = viewingDirection.getYaw();
        final double pitch = viewingDirection.getPitch();

        final double clampedYaw = Math.max(
                viewingWindowConfig.getMinYaw(),
                Math.min(yaw, viewingWindowConfig.getMaxYaw())
        );

        final double clampedPitch = Math.max(
                viewingWindowConfig.getMinPitch(),
                Math.min(pitch, viewingWindowConfig.getMaxPitch())
        );

        return new ViewingDirection(clampedPitch, viewingDirection.getRoll(), clampedYaw);
    }

    /**
     * Yaw and pitch differences are combined as a Euclidean distance, while roll is tested on its
     * own. With threshold 5, dYaw 3 and dPitch 4 give exactly 5 and do not exceed it; dYaw 4 and
     * dPitch 4 give about 5.66 and do.
     */
    private boolean exceedsThreshold(ViewingDirection direction, ViewingDirection otherDirection, double threshold) {
        final double dYaw = Math.abs(direction.getYaw() - otherDirection.getYaw());
        final double dPitch = Math.abs(direction.getPitch() - otherDirection.getPitch());
        final double dRoll = Math.abs(direction.getRoll() - otherDirection.getRoll());
        return Math.sqrt(dYaw * dYaw + dPitch * dPitch) > threshold || dRoll > threshold;
    }

    @Override
    public void disableGyroscope() {
        if (gyroscopeProvider != null) {
            gyroscopeProvider.disable();
        }
    }

    @Override
    public OrientationProvider getGyroscopicOrientationProvider() {
        return gyroscopeProvider;
    }

    @Override
    public OrientationProvider getTouchOrientationProvider() {
        return touchProvider;
    }

    @Override
    public ViewingDirection getViewingDirection() {
        return currentDirection;
    }

    @Override
    public double getViewingDirectionChangeEventInterval() {
        return changeEventInterval;
    }

    @Override
    public double getViewingDirectionChangeThreshold() {
        return changeThreshold;
    }

    @Override
    public void moveViewingDirection(Vector3 position) {
        // Hands the movement to the internal touch provider, which applies it over the following
        // update calls.
        touchInput.moveTo(position);
    }

    @Override
    public void setGyroscopicOrientationProvider(OrientationProvider gyroscopicOrientationProvider) {
        // The given provider is used until the next initialize, which replaces it whenever a
        // GyroscopeOrientationProvider can be built.
        this.gyroscopeProvider = gyroscopicOrientationProvider;
    }

    @Override
    public void setTouchOrientationProvider(OrientationProvider touchOrientationProvider) {
        this.touchProvider = touchOrientationProvider;
    }

    @Override
    public void setViewingDirection(ViewingDirection viewingDirection) {
        // Sets the internal touch direction directly and cancels any movement in progress;
        // gyroscope and external offsets are still added on top.
        touchInput.setViewingDirection(viewingDirection);
    }

    @Override
    public void setViewingDirectionChangeEventInterval(double interval) {
        // Takes effect at the next event check, which compares it with the time accumulated since
        // the last event.
        this.changeEventInterval = interval;
    }

    @Override
    public void setViewingDirectionChangeThreshold(double threshold) {
        this.changeThreshold = threshold;
    }
}
