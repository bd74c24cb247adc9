package app.flow2;

import r5.j0_2;

public abstract class FlowDefaults {
    /**
     * Fixed at 0 by the static block below, whatever A0 computes.
     */
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = 0;
        j0_2.A0("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
