/*
 * Makes string values from the clock time and a random number.
 */
package app.tag2;

import app.time.Clock2;
import app.tracking.TrackingSink;
import java.security.SecureRandom;

public final class TagIdSource implements TrackingSink {

    public final SecureRandom random;
    public final Clock2 clock;

    public TagIdSource(Clock2 clock) {
        this.clock = clock;
        this.random = new SecureRandom();
    }

    /**
     * A DamId value: "<time in ms>_<last 8 digits of a random number>".
     */
    public final String generateValue() {
        // Masking the sign bit keeps the number non-negative; only its last 8 digits are kept, or
        // all of them if it is shorter, e.g. time 5000 and random 1234567890123 give
        // 5000_67890123.
        String randomPart = String.valueOf(random.nextLong() & Long.MAX_VALUE);
        return clock.currentTimeMillis() + "_" + randomPart.substring(Math.max(0, randomPart.length() - 8));
    }

}
