/*
 * valueAt maps a time in milliseconds to a speed factor from startTime, stopTime and the two ramp
 * lengths. velocity holds the direction and base speed separately.
 */
package autoscroll;

/**
 * The speed ramp of an automatic scroll: up to half speed over rampUpDuration after startTime, and
 * from the stop value to full over rampDownDuration after stopTime (below 0: no stop is pending).
 */
public class ScrollClamp {
    public long startTime;
    public long lastTime;
    public long stopTime = -1L;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    /** Pixels per millisecond; its sign gives the direction. */
    public float velocity;

    public float valueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            // Math.max(1, ...) avoids dividing by zero. For example, 250 ms into a 500 ms ramp
            // gives 0.5 × 0.5 = 0.25, and the factor is capped at 0.5.
            float elapsed = (currentTime - startTime) / (float) Math.max(1, rampUpDuration);
            return 0.5f * Math.min(1.0f, elapsed);
        }
        float elapsed = (currentTime - stopTime) / (float) Math.max(1, rampDownDuration);
        // With stopValue 0.25, 250 ms after the stop in a 500 ms ramp gives 0.75 + 0.25 × 0.5 =
        // 0.875, and the factor reaches 1 once the ramp ends.
        return (1.0f - stopValue) + stopValue * Math.min(1.0f, elapsed);
    }
}
