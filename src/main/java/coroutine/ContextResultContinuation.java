/*
 * Continuation built with an explicit completion and context. Its single step rethrows a failed
 * result and otherwise returns the result unchanged.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

public final class ContextResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContextResultContinuation(kotlin.coroutines.Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result is thrown here, so only success values reach the return.
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }
}
