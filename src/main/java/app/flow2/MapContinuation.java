/*
 * Suspension frame for MappingCollector.emit that holds one value and a FlowCollector across
 * suspension, and calls emit again with a null value and itself.
 */
package app.flow2;

public final class MapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public FlowCollector L$1;
    public final MappingCollector this$0;

    public MapContinuation(MappingCollector this$0, kotlin.coroutines.Continuation continuation) {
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
