/*
 * Suspension frame for StateFlow.collect that holds the flow, the collector, a StateFlowImpl, a
 * c1_2 value and one object, and calls collect again with a null collector and itself.
 */
package app.flow2;

import app.lambda.c1_2;

public final class StateFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StateFlow L$0;
    public FlowCollector L$1;
    public StateFlowImpl L$2;
    public c1_2 L$3;
    public Object L$4;
    public Object result;
    public int label;
    public final StateFlow this$0;

    public StateFlowContinuation(StateFlow this$0, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
