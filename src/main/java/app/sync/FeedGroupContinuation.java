/*
 * Holds the suspended state of BroadcastRepository.loadNextPage: result and label track
 * resumption, and savedCallback and savedFlag keep values across a suspension.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedGroupContinuation extends ContinuationImpl {
    public Object result;
    public kotlin.jvm.functions.Function1 savedCallback;
    public int label;
    public int savedFlag;
    public final BroadcastRepository repository;

    public FeedGroupContinuation(BroadcastRepository broadcastRepository, Continuation continuation) {
        super(continuation);
        this.repository = broadcastRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with the sign bit for a resumed continuation and re-enters loadNextPage with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadNextPage(false, null, this);
    }
}
