/*
 * Holds the suspended state of BroadcastRepository.loadBroadcasts, with result keeping the resume
 * value and label the position to continue from.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BroadcastRepository repository;

    public ResponseSyncContinuation(BroadcastRepository broadcastRepository, Continuation continuation) {
        super(continuation);
        this.repository = broadcastRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the resume bit on label and calls loadBroadcasts again with this object.
        return this.repository.loadBroadcasts(this);
    }
}
