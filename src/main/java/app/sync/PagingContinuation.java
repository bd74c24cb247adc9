/*
 * Holds the suspended state of FilmRepository.loadPage, with I$0 keeping an int across the
 * suspension. On resume it records result, sets the sign bit of state and re-enters loadPage with
 * 0 and itself.
 */
package app.sync;

public final class PagingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public final FilmRepository this$0;

    public Object result;
    public int state;

    public PagingContinuation(FilmRepository filmRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = filmRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.loadPage(0, this);
    }
}
