/*
 * A second suspension frame for TakeCollector.emit with the same fields as TakeContinuation:
 * result, label and owner. It calls emit with null and itself.
 */
package app.flow2;

public final class TakeEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TakeCollector this$0;

    public TakeEmitContinuation(TakeCollector this$0, kotlin.coroutines.Continuation continuation) {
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
