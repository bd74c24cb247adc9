/*
 * Suspension state for LiveBroadcastRepository.fetchLiveBroadcasts. On resume, invokeSuspend
 * stores the result, sets the sign bit of labelBits (the Kotlin marker for a resumed call) and
 * re-enters fetchLiveBroadcasts with this object.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LiveBroadcastContinuation extends ContinuationImpl {
    public int labelBits;
    public final LiveBroadcastRepository owner;
    public Object result;

    public LiveBroadcastContinuation(LiveBroadcastRepository liveBroadcastRepository, Continuation continuation) {
        super(continuation);
        this.owner = liveBroadcastRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchLiveBroadcasts(this);
    }
}
