/*
 * Suspension frame for AbstractFlow.collect that holds the collector and an Iterator across
 * suspension along with the result and label, and calls collect again with a null collector and
 * itself.
 */
package app.flow2;

import kotlinx.coroutines.flow.AbstractFlow;

import java.util.Iterator;

public final class IterableCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector L$0;
    public Iterator L$1;
    public final AbstractFlow this$0;

    public IterableCollectContinuation(AbstractFlow this$0, kotlin.coroutines.Continuation continuation) {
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
