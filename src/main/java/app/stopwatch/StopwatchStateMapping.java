package app.stopwatch;

/**
 * Lookup table indexed by StopwatchState ordinal, giving 1 for RUNNING and 2 for STOPPED. A
 * constant missing at runtime raises NoSuchFieldError, which is caught, so the table still loads
 * and that slot stays 0.
 */
public abstract class StopwatchStateMapping {
    public static final int[] $SwitchMap$app$stopwatch$StopwatchState;

    static {
        int[] mapping = new int[StopwatchState.values().length];
        try {
            mapping[StopwatchState.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StopwatchState.STOPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$stopwatch$StopwatchState = mapping;
    }
}
