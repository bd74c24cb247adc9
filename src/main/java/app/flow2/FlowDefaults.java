package app.flow2;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class FlowDefaults {
    /**
     * Fixed at 0 by the static block below, whatever A0 computes.
     */
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = 0;
        SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
