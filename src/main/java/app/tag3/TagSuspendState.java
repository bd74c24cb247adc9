/*
 * Carries the suspended state of a provider's inferContext call between resumptions.
 */
package app.tag3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.tags2.ReusableId;

public final class TagSuspendState extends ContinuationImpl {
    public ReusableId data;
    public Object result;
    public Object saved;
    public InferredContextProvider owner;
    public final InferredContextProvider provider;
    public String step;
    public int label;

    public TagSuspendState(InferredContextProvider inferredContextProvider, Continuation continuation) {
        super(continuation);
        this.provider = inferredContextProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the low bits of label and sets the sign bit before inferContext is re-entered with
        // a null first argument and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.provider.inferContext(null, this);
    }
}
