package app.request;

import app.streamlink.StreamLinkParams;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for the suspending stream-link fetch: holds the resumed value, the resume
 * point in label, and the params kept alive across the suspension.
 */
public final class BuilderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public StreamLinkParams builder;

    public BuilderContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as resumed so the suspend function continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return StreamLinkFetcher.INSTANCE.fetchStreamLink(null, null, this);
    }
}
