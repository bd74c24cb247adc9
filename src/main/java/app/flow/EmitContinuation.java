/*
 * Resumption state for SafeCollector.emit; it records the resumed result and re-enters emit on the
 * same collector with a null value and itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class EmitContinuation  extends ContinuationImpl {
    public final SafeCollector collector;

    public Object result;
    public int label;

    public EmitContinuation(SafeCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = (result == null) ? null : result;
        // Sets the sign bit while keeping the step bits below it.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
