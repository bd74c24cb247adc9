/*
 * Resumption state for IdCollector.emit. On resume it keeps the result and calls emit again on the
 * same collector with a null value and itself as the continuation.
 */
package app.tag2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MapFlowContinuation extends ContinuationImpl {

    public final IdCollector collector;

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the step bits below it.
        label |= -2147483648;
        return this.collector.emit(null,  this);
    }

    public MapFlowContinuation(IdCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
}
