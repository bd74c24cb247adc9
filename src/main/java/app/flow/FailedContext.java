/*
 * Context that carries a failure next to a wrapped context, and passes every lookup, fold, removal
 * and addition to the wrapped context.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// wrap context with failure info
public final class FailedContext implements CoroutineContext {

    public final Throwable failure;
    public final CoroutineContext context;

    public FailedContext(CoroutineContext context, Throwable failure) {
        this.failure = failure;
        this.context = context;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return context.minusKey(key);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return context.get(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return context.fold(initial, operation);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Like minusKey, the result is built from the wrapped context alone, so the returned
        // context no longer carries the failure.
        return this.context.plus(context);
    }

}
