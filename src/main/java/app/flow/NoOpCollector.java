/*
 * Shared collector whose emit drops each value and returns Unit at once, so collecting into it
 * never suspends.
 */
package app.flow;

import app.flow2.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A no-op implementation of [FlowCollector].
 */
public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object value, Continuation $completion) {
        return Unit.INSTANCE;
    }
}
