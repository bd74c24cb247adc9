/*
 * Suspension frame for SendingCollector.emit: it keeps the resume result and state label, and
 * invokeSuspend calls emit again with a null value and this frame.
 */
package app.flow2;

import kotlinx.coroutines.flow.internal.SendingCollector;

public final class ChannelEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SendingCollector this$0;

    public ChannelEmitContinuation(SendingCollector this$0, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
