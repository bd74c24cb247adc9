package app.flow;

import app.coroutines.Continuation;
import app.coroutines.CoroutineResult;
import app.queue.CoroutineBase;
import kotlinx.coroutines.flow.internal.ChildCancelledException;

/**
 * Coroutine whose cancellation by a ChildCancelledException is absorbed instead of propagated.
 */
public final class ChildSafeCoroutine extends CoroutineBase {

    public ChildSafeCoroutine(Continuation parentContext, CoroutineResult parentJob) {
        super(parentContext, parentJob);
    }

    // Its only purpose is to override cancelParent to return true in this case
    @Override
    public final boolean cancelParent(Throwable cause) {
        // Returning true reports the cause as handled, so the parent is not cancelled for it.
        if (((cause) instanceof ChildCancelledException)) return true;
        return this.cancelImpl(cause);
    }

}
