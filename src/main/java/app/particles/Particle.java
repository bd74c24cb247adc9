/*
 * Mutable state for one particle. It holds the configuration from the constructor plus fixed
 * starting values that callers update over time. No behaviour is defined here.
 */
package app.particles;

import app.shapes.Shape;
import app.shapes.Vector;

public final class Particle {
    public final Vector position;
    public final int particleCount;
    public final float minSize;
    public final float maxSize;
    public final Shape shape;
    public long lifetime;
    public final boolean fadeOut;
    public final Vector velocity;
    public final Vector acceleration;
    public final float minSpeed;
    public final float maxSpeed;
    public final float minRotation;
    public final float maxRotation;
    public float size;
    public float scale;
    public float speed;
    public final float maxSpeedLimit;
    public final Vector gravity;
    public int alpha;
    public int age;
    public boolean visible;

    public Particle(Vector position, int particleCount, float minSize, float maxSize, Shape shape, long lifetime, boolean fadeOut, Vector acceleration, float minSpeed, float maxSpeed, float minRotation, float maxRotation) {
        this.position = position;
        this.particleCount = particleCount;
        this.minSize = minSize;
        this.maxSize = maxSize;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shape, "shape");
        this.shape = shape;
        this.lifetime = lifetime;
        this.fadeOut = fadeOut;
        // Each particle gets its own zero velocity Vector. position and acceleration are stored as
        // the caller's own objects.
        this.velocity = new Vector(0.0F, 0.0F);
        this.acceleration = acceleration;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minRotation = minRotation;
        this.maxRotation = maxRotation;
        // size starts at minSize. scale, speed and age start at 0, the field defaults.
        this.size = minSize;
        // The speed cap of 60 and the gravity of (0, 0.02) are fixed and ignore the constructor's
        // minSpeed and maxSpeed.
        this.maxSpeedLimit = 60.0F;
        this.gravity = new Vector(0.0F, 0.02F);
        this.alpha = 255;
        this.visible = true;
    }
}
