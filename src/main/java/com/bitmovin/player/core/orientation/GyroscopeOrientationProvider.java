/*
 * Turns Android's rotation vector sensor into a viewing direction in degrees, with yaw measured
 * from the first reading after each enable. Construction looks up the sensor and throws
 * UnsupportedOperationException when the device has none. enable registers the inner listener at
 * game rate, and disable unregisters it and resets the direction to zero. The listener stores a
 * new direction object on each sensor event, and getViewingDirection returns the latest one.
 */
package com.bitmovin.player.core.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;

class GyroscopeOrientationProvider implements OrientationProvider {

    private final SensorEventListener sensorListener = new SensorListener();
    private Context context;
    private Sensor rotationSensor;
    private SensorManager sensorManager;
    private WindowManager windowManager;
    private ViewingDirection viewingDirection;
    private boolean enabled;
    /**
     * Cleared by enable so that the next sensor event becomes the new yaw reference.
     */
    private boolean initialized;
    private double initialYaw;

    public GyroscopeOrientationProvider(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationSensor == null) {
            throw new UnsupportedOperationException();
        }
        viewingDirection = new ViewingDirection(0.0, 0.0, 0.0);
    }

    @Override
    public void disable() {
        // Calls made while already disabled do nothing, so the listener is not unregistered again.
        if (!isEnabled()) return;

        sensorManager.unregisterListener(sensorListener);
        enabled = false;
        // Zeroing the direction removes this provider's contribution wherever its direction is
        // summed with others.
        viewingDirection = new ViewingDirection(0.0, 0.0, 0.0);
    }

    @Override
    public void enable() {
        // Calls made while already enabled do nothing, so the listener is not registered twice and
        // the yaw reference is kept.
        if (isEnabled()) return;

        initialized = false;
        sensorManager.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        enabled = true;
    }

    /**
     * Maps the display rotation constant to degrees, which onSensorChanged subtracts from roll.
     */
    private double getDisplayRotation() {
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90.0;
            case Surface.ROTATION_180:
                return 180.0;
            case Surface.ROTATION_270:
                return 270.0;
            default:
                return 0.0;
        }
    }

    @Override
    public ViewingDirection getViewingDirection() {
        return viewingDirection;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    private class SensorListener implements SensorEventListener {
        float[] orientationAngles = new float[3];
        /**
         * The 4x4 matrix buffers are reused for every event instead of being allocated per
         * reading.
         */
        private float[] rotationMatrix = new float[16];
        private float[] remappedMatrix = new float[16];

        @Override
        public void onSensorChanged(SensorEvent event) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            // Remaps the device X axis to minus X and the Y axis to Z before the angles are
            // extracted; getOrientation then fills azimuth, pitch and roll in radians.
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_Z, remappedMatrix);
            SensorManager.getOrientation(remappedMatrix, orientationAngles);

            double pitch = Math.toDegrees(orientationAngles[1]);
            // A roll of 100 degrees with the display at ROTATION_90 becomes 10.
            double roll = Math.toDegrees(orientationAngles[2]) - getDisplayRotation();
            // Azimuth is negated to form yaw.
            double yaw = -Math.toDegrees(orientationAngles[0]);
            // Yaw is taken relative to the first reading after enabling.
            if (!initialized) {
                initialized = true;
                initialYaw = yaw;
            }
            // A first reading of 30 degrees sets the reference and gives yaw 0; a later reading of
            // 45 gives 15.
            yaw -= initialYaw;
            viewingDirection = new ViewingDirection(pitch, roll, yaw);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Nothing to do there.
        }
    }
}
