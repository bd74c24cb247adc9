/*
 * Resumption state for PodcastRepository.loadEpisodes. invokeSuspend records the result, marks
 * labelBits with the sign bit that Kotlin uses for a resumed call, and calls loadEpisodes again
 * with null and itself. The key field is not written here.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {
    public String key;
    public int labelBits;
    public final PodcastRepository owner;
    public Object result;

    public StringContinuation(PodcastRepository podcastRepository, Continuation continuation) {
        super(continuation);
        this.owner = podcastRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadEpisodes(null, this);
    }
}
