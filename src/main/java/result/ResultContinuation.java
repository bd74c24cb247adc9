/*
 * Holds the suspended state of ContentUtilsKt.awaitResult. invokeSuspend stores the resumed value,
 * sets the sign bit of label, and calls awaitResult again with this continuation and null for its
 * first two arguments.
 */
package result;

import contentutils.ContentUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Companion L$0;
    public Companion L$1;
    public int label;
    public Object result;

    public ResultContinuation(Continuation<Object> dVar) {
        super(dVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContentUtilsKt.awaitResult(null, null, this);
    }
}
