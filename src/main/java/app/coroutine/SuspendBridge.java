/*
 * Continuation state for EventCache.lastSubmitAge. On resume it keeps the result, sets the sign
 * bit of label and re-enters lastSubmitAge with itself, so the suspended call continues.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendBridge extends ContinuationImpl {
    public SuspendBridge(EventCache eventCache, Continuation continuation) {
        super(continuation);

        this.delegate = eventCache;
    }

    public final EventCache delegate;

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.delegate.lastSubmitAge(this);
    }

    public EventCache caller;
    public Object result;
    public int label;
}
