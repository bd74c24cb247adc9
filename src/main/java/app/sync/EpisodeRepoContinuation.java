/*
 * Holds the suspended state of PageRepository.loadPage: result keeps the value the coroutine
 * resumed with, and label keeps the point to continue from.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpisodeRepoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PageRepository repository;

    public EpisodeRepoContinuation(PageRepository pageRepository, Continuation continuation) {
        super(continuation);
        this.repository = pageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the Kotlin coroutine marker for a resumed continuation, then
        // re-enters loadPage with this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadPage(0, this);
    }
}
