/*
 * Suspension frame for AbstractFlow.collect that keeps a SafeCollector, the result and the label,
 * and calls collect again with a null collector and itself.
 */
package app.flow2;

import kotlinx.coroutines.flow.AbstractFlow;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SafeCollector L$0;
    public Object result;
    public int label;
    public final AbstractFlow this$0;

    public FlowCollectContinuation(AbstractFlow this$0, kotlin.coroutines.Continuation continuation) {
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
