/*
 * Suspension frame for PredicateGateCollector.emit that holds that collector and one value across
 * suspension, and calls emit again with a null value and itself.
 */
package app.flow2;

public final class PredicateGateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PredicateGateCollector L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final PredicateGateCollector this$0;

    public PredicateGateContinuation(PredicateGateCollector this$0, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
