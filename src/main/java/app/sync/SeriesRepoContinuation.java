/*
 * Holds the suspended state of SearchRepository.searchItems, with result keeping the resume value
 * and label the position in the state machine.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeriesRepoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.sync.SearchRepository repository;

    public SeriesRepoContinuation(app.sync.SearchRepository searchRepository, Continuation continuation) {
        super(continuation);
        this.repository = searchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Marks label as resumed by its sign bit and re-enters searchItems with this continuation.
        return this.repository.searchItems(null, this);
    }
}
