package app.stopwatch;

/**
 * The two states a stopwatch switches between.
 */
public enum StopwatchState {
    RUNNING, STOPPED;
}
