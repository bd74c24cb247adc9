/*
 * Suspension frame for cf.e_2.k that holds a FlowCollector, the resume result and a label, and
 * calls k again with null arguments and itself.
 */
package app.flow2;

public final class ChannelReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FlowCollector L$0;
    public Object result;
    public int label;

    public ChannelReadContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return cf.e_2.k(null, null, this);
    }
}
