/*
 * Holds the state of a suspended call on EventSource. When resumed, it stores the incoming result,
 * sets the top bit of label and re-enters resolvePartyId with itself.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId;

/* Suspension state of EventSource.resolveTagId. */
public final class TagIdContinuation extends ContinuationImpl {

    public final EventSource owner;

    /**
     * The value or failure delivered on resumption, stored before the owner is re-entered.
     */
    public Object result;

    public int label;

    public Object spilledObject;

    public Object spilledValue;

    public TagId tagId;

    public TagIdContinuation(EventSource source, Continuation continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        this.label = this.label | 0x80000000;
        // Whatever resolvePartyId returns, a value or a suspension marker, becomes the result of
        // this step.
        return this.owner.resolvePartyId(this);
    }
}
