/*
 * Restricted continuation that takes only a completion. Its step rethrows a failed result and
 * otherwise passes the value through unchanged.
 */
package coroutine;

public final class ResultOnlyContinuation extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    public ResultOnlyContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }
}
