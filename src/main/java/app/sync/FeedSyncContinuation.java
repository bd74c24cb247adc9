/*
 * Holds the suspended state of BroadcastRepository.loadPage: result and label track resumption,
 * and savedPage carries a page number across a suspension.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int savedPage;
    public final BroadcastRepository repository;

    public FeedSyncContinuation(BroadcastRepository broadcastRepository, Continuation continuation) {
        super(continuation);
        this.repository = broadcastRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume bit on label, then calls loadPage again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadPage(0, this);
    }
}
