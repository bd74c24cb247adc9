package app.flow;

import app.core.Unit;
import app.coroutines.Continuation;
import app.flowcore.FlowCollector;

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
