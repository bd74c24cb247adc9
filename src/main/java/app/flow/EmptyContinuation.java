package app.flow;

import app.coroutines.Continuation;
import app.coroutines.CoroutineResult;
import app.coroutines.EmptyCoroutineContext;

/**
 * Continuation with an empty context whose resumptions are discarded.
 */
public final class EmptyContinuation implements Continuation {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineResult getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {}
}
