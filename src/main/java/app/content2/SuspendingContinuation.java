/*
 * Carries the state of ContentRef.load between resumptions: key, result and label live here, and
 * invokeSuspend stores the result and re-enters load with this same object.
 */
package app.content2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public final ContentRef owner;

    public String key;

    public Object result;

    public int label;

    public SuspendingContinuation(ContentRef contentRef, Continuation continuation) {
        super(continuation);
        this.owner = contentRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
