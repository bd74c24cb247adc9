/*
 * Holds the suspended state of SeriesRepository.refreshSeriesPage: result and label track
 * resumption, and savedRepository, savedId and savedPage keep values across a suspension.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PodcastSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SeriesRepository savedRepository;
    public String savedId;
    public int savedPage;
    public final SeriesRepository repository;

    public PodcastSyncContinuation(SeriesRepository seriesRepository, Continuation continuation) {
        super(continuation);
        this.repository = seriesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Marks label as resumed by its sign bit and re-enters refreshSeriesPage with this object.
        return this.repository.refreshSeriesPage(null, 0, this);
    }
}
