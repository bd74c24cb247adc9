/*
 * Holds the state of a suspended call on ResolvedPageSource. When resumed, it stores the incoming
 * result, sets the top bit of label and re-enters generateSessionId with itself.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId;

/* Suspension state of ResolvedPageSource.resolveSessionId. */
public final class SessionIdContinuation extends ContinuationImpl {

    public final ResolvedPageSource owner;

    /**
     * The value or failure delivered on resumption, stored before the owner is re-entered.
     */
    public Object result;

    public int label;

    public ResolvedPageSource savedSource;

    public SessionId sessionId;

    public SessionIdContinuation(ResolvedPageSource source, Continuation continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        this.label = this.label | 0x80000000;
        // Whatever generateSessionId returns, a value or a suspension marker, becomes the result
        // of this step.
        return this.owner.generateSessionId(this);
    }
}
