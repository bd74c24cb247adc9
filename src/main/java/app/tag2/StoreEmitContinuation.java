/*
 * Resumption state for Controller2.emit. It stores the resumed result and calls emit again on the
 * same collector with a null value and itself as the continuation.
 */
package app.tag2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.datastore.Controller2;

public final class StoreEmitContinuation extends ContinuationImpl {

    public final Controller2 collector;

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, -2147483648, while keeping the step bits below it.
        label |= -2147483648;
        return this.collector.emit(null, this);
    }

    public StoreEmitContinuation(Controller2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
}
