/*
 * Holds the state of a suspended call on SessionIdProvider. When resumed, it stores the incoming
 * result, sets the top bit of label and re-enters generateDamId with itself.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId;

/* Suspension state of SessionIdProvider.provideId. */
public final class DamIdContinuation extends ContinuationImpl {

    public final SessionIdProvider owner;

    /**
     * The value or failure delivered on resumption, stored before the owner is re-entered.
     */
    public Object result;

    public int label;

    public SessionIdProvider savedProvider;

    public DamId damId;

    public DamIdContinuation(SessionIdProvider provider, Continuation continuation) {
        super(continuation);
        this.owner = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        this.label = this.label | 0x80000000;
        // Whatever generateDamId returns, a value or a suspension marker, becomes the result of
        // this step.
        return this.owner.generateDamId(this);
    }
}
