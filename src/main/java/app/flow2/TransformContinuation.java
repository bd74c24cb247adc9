/*
 * Suspension frame for r0.v_2.a that stores the resume result, flags the label and calls a again
 * with a null first argument and itself.
 */
package app.flow2;

public final class TransformContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final r0.v_2 this$0;

    public TransformContinuation(r0.v_2 this$0, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
