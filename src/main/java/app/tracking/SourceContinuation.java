/*
 * Holds the state of a suspended call on SessionIdProvider, including a coroutine Mutex. When
 * resumed, it stores the incoming result, sets the top bit of label and re-enters resolveDamId
 * with itself.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/* Suspension state of SessionIdProvider.provideSource. */
public final class SourceContinuation extends ContinuationImpl {

    public final SessionIdProvider owner;

    /**
     * The value or failure delivered on resumption, stored before the owner is re-entered.
     */
    public Object result;

    public int label;

    public Mutex lock;

    public Object spilledValue;

    public SourceContinuation(SessionIdProvider provider, Continuation continuation) {
        super(continuation);
        this.owner = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        this.label = this.label | 0x80000000;
        // Whatever resolveDamId returns, a value or a suspension marker, becomes the result of
        // this step.
        return this.owner.resolveDamId(this);
    }
}
