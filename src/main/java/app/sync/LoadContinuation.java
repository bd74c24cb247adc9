/*
 * Holds the suspended state of PopularProgramRepository.refreshPopularPrograms. On resume it
 * stores the delivered value in result, sets the sign bit of state while keeping its lower bits,
 * and calls refreshPopularPrograms again with itself.
 */
package app.sync;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PopularProgramRepository this$0;

    public Object result;
    public int state;

    public LoadContinuation(PopularProgramRepository popularProgramRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = popularProgramRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.refreshPopularPrograms(this);
    }
}
