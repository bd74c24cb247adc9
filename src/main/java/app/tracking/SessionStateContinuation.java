/*
 * Holds the state of a suspended call on ResolvedPageSource, including a coroutine Mutex and a
 * flag. When resumed, it stores the result, sets the top bit of label and re-enters
 * resolveSessionId with false and itself.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId;

/* Suspension state of ResolvedPageSource.resolveSessionState. */
public final class SessionStateContinuation extends ContinuationImpl {

    public final ResolvedPageSource owner;

    public Object result;

    public int label;

    public ResolvedPageSource savedSource;

    /**
     * A suspending lock from kotlinx coroutines, which is not touched anywhere in this class.
     */
    public Mutex lock;

    public boolean flag;

    public SessionId sessionId;

    public SessionStateContinuation(ResolvedPageSource source, Continuation continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        this.label = this.label | 0x80000000;
        // The boolean argument is always false on this resumption path.
        return this.owner.resolveSessionId(false, this);
    }
}
