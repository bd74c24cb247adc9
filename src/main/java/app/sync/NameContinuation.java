/*
 * Carries BroadcastRepository.loadComponent across suspensions. invokeSuspend saves the resumed
 * result, flags labelBits with its sign bit as Kotlin does for resumed calls, and calls
 * loadComponent again with null and itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameContinuation extends ContinuationImpl {
    public int labelBits;
    public final BroadcastRepository owner;
    public Object result;
    public String name;

    public NameContinuation(BroadcastRepository broadcastRepository, Continuation continuation) {
        super(continuation);
        this.owner = broadcastRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadComponent(null, this);
    }
}
