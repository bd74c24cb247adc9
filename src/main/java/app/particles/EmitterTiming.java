/*
 * Converts an EmitterDuration to milliseconds once, for example 100 SECONDS becomes 100000.
 * elapsed starts at 0.
 */
package app.particles;

import java.util.concurrent.TimeUnit;

public final class EmitterTiming {
    public final long durationMillis;
    public float elapsed;

    public EmitterTiming(EmitterDuration emitter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
        this.durationMillis = TimeUnit.MILLISECONDS.convert(emitter.duration, emitter.timeUnit);
    }
}
