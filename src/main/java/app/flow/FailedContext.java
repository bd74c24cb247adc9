package app.flow;

import app.coroutines.CoroutineElement;
import app.coroutines.CoroutineKey;
import app.coroutines.CoroutineResult;
import app.functions.Function2;

// wrap context with failure info
public final class FailedContext implements CoroutineResult {

    public final Throwable failure;
    public final CoroutineResult context;

    public FailedContext(CoroutineResult context, Throwable failure) {
        this.failure = failure;
        this.context = context;
    }

    /**
     * Every lookup and combination is forwarded, so the failure never appears as a context
     * element.
     */
    @Override
    public final CoroutineResult minusKey(CoroutineKey key) {
        return context.minusKey(key);
    }

    @Override
    public final CoroutineElement get(CoroutineKey key) {
        return context.get(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return context.fold(initial, operation);
    }

    @Override
    public final CoroutineResult plus(CoroutineResult context) {
        return this.context.plus(context);
    }

}
