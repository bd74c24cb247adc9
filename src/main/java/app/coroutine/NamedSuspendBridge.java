/*
 * Continuation state for EventCache.submitDamId. When resumed, it stores the result, sets the sign
 * bit of label and calls submitDamId again with itself, so that call can resume where it
 * suspended.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedSuspendBridge extends ContinuationImpl {
    public NamedSuspendBridge(EventCache delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }
    public final EventCache delegate;
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        return this.delegate.submitDamId(this);
    }
    public EventCache caller;
    public String name;
    public int label;
    public Object result;
}
