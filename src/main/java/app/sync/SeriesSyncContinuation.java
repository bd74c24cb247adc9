/*
 * Holds the suspended state of PodcastRepository.loadPodcasts, with result keeping the resume
 * value and label the position to continue from.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeriesSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PodcastRepository repository;

    public SeriesSyncContinuation(PodcastRepository podcastRepository, Continuation continuation) {
        super(continuation);
        this.repository = podcastRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and re-enters loadPodcasts with this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadPodcasts(this);
    }
}
