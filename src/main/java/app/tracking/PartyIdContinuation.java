/*
 * Holds the state of a suspended call on EventSource. When resumed, it stores the incoming result,
 * sets the top bit of label and re-enters generatePartyId, passing null as its first argument and
 * itself as the continuation.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId;

/* Suspension state of EventSource.resolvePartyId. */
public final class PartyIdContinuation extends ContinuationImpl {

    public final EventSource owner;

    /**
     * The value or failure delivered on resumption, stored before the owner is re-entered.
     */
    public Object result;

    public int label;

    public EventSource savedSource;

    public PartyId partyId;

    public PartyIdContinuation(EventSource source, Continuation continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        this.label = this.label | 0x80000000;
        // The first argument is always null on this resumption path.
        return this.owner.generatePartyId(null, this);
    }
}
