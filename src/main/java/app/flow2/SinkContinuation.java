/*
 * Suspension frame for r0.v_2.emit that stores the resume result, flags the label and calls emit
 * again with a null value and itself.
 */
package app.flow2;

public final class SinkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final r0.v_2 this$0;

    public SinkContinuation(r0.v_2 this$0, kotlin.coroutines.Continuation continuation) {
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
