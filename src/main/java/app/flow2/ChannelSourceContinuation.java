/*
 * Suspension frame for cf.e_2.t, the call ConsumeAsFlow.collect makes on its direct path. It holds
 * the collector, channel, d8.b_2 value and flag, and calls t again with nulls, false and itself.
 */
package app.flow2;

public final class ChannelSourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FlowCollector L$0;
    public d8.r_2 L$1;
    public d8.b_2 L$2;
    public boolean Z$0;
    public Object result;
    public int label;

    public ChannelSourceContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return cf.e_2.t(null, null, false, this);
    }
}
