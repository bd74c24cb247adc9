package app.queue;

import app.lambda.u1_2;

/**
 * Two arrays of the same length, indexed by the same slot.
 */
public final class SlotArrays {
    public final u1_2[] handlers;
    public final Object[] values;

    /**
     * The interceptor argument is not stored; only the length i is used.
     */
    public SlotArrays(d5.h_2 continuationInterceptor, int i) {
        this.values = new Object[i];
        this.handlers = new u1_2[i];
    }
}
