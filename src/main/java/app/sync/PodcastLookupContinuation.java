/*
 * Holds the suspended state of SeriesRepository.refreshSeriesList, with result keeping the resume
 * value and label the position to continue from.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PodcastLookupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SeriesRepository repository;

    public PodcastLookupContinuation(SeriesRepository seriesRepository, Continuation continuation) {
        super(continuation);
        this.repository = seriesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Flags label as resumed by its sign bit and calls refreshSeriesList again with this
        // object.
        return this.repository.refreshSeriesList(this);
    }
}
