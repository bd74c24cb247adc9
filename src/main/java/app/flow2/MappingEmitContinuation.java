/*
 * Suspension frame for MappingCollector.emit that holds only a FlowCollector plus result and
 * label, and calls emit again with a null value and itself.
 */
package app.flow2;

public final class MappingEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector L$0;
    public final MappingCollector this$0;

    public MappingEmitContinuation(MappingCollector this$0, kotlin.coroutines.Continuation continuation) {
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
