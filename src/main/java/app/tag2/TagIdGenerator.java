/*
 * Produces tag ids from the current time and 32 bytes from SecureRandom, both written in base 36
 * as positive numbers. A random buffer made only of zero bytes is refused with
 * IllegalArgumentException.
 */
package app.tag2;

import app.dao.IdConfig;
import app.time.Clock2;
import app.tracking.EventRouter;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId;

public final class TagIdGenerator implements EventRouter {

    public final SecureRandom random;
    public final Clock2 clock;
    public final IdConfig idConfig;

    public TagIdGenerator(IdConfig idConfig, Clock2 clock) {
        this.idConfig = idConfig;
        this.clock = clock;
        this.random = new SecureRandom();
    }

    // builds an id of the form 0:<time in base 36>:<random bytes in base 36>
    public final TagId generateTagId() {
        byte[] randomData = new byte[32];
        random.nextBytes(randomData);
        long generationTime = System.currentTimeMillis();

        boolean allZero = true;
        for (byte value : randomData) {
            if (value != 0) {
                allZero = false;
                break;
            }
        }
        if (allZero) {
            throw new IllegalArgumentException("Invalid \"randomData\"; require non-null, non-zeroed array");
        }

        // The millisecond time goes into 8 big-endian bytes and is read back as unsigned, so e.g.
        // 1000 ms gives rs, since 27*36+28 is 1000.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(generationTime);
        String timePart = new BigInteger(1, buffer.array()).toString(36);
        // The random part is up to 256 bits, so it has at most 50 base-36 digits, and leading zero
        // bytes make it shorter.
        String randomPart = new BigInteger(1, randomData).toString(36);
        return new TagId("0:" + timePart + ":" + randomPart);
    }
}
