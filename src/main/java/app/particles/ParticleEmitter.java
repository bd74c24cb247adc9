/*
 * Holds the emitter's timing, its emission rate and its own Random. spawnTimer and emitTimer start
 * at 0 for callers to advance.
 */
package app.particles;

import java.util.Random;

public final class ParticleEmitter {
    public final EmitterTiming emitterConfig;
    public final float emissionRate;
    public final Random random;
    public float spawnTimer;
    public float emitTimer;

    public ParticleEmitter(EmitterTiming emitterConfig, float emissionRate) {
        // Each emitter creates its own unseeded Random.
        Random random = new Random();

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitterConfig, "emitterConfig");
        this.emitterConfig = emitterConfig;
        this.emissionRate = emissionRate;
        this.random = random;
    }
}
