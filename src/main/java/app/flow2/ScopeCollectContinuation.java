/*
 * Suspension frame for ChannelFlow.collect that holds the FlowCollector, result and label, and
 * calls collect again with a null collector and itself.
 */
package app.flow2;

import kotlinx.coroutines.flow.internal.ChannelFlow;

public final class ScopeCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector L$0;
    public final ChannelFlow this$0;

    public ScopeCollectContinuation(ChannelFlow this$0, kotlin.coroutines.Continuation continuation) {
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
