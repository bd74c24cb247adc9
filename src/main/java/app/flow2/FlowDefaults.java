package app.flow2;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class FlowDefaults {
    /**
     * Set by the static block below from the system property, or 16 by default.
     */
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
