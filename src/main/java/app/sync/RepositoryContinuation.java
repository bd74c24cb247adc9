/*
 * Holds the suspended state of FilmRepository.loadFilmDetail. On resume it records result, sets
 * the sign bit of state and re-enters loadFilmDetail with a null first argument and itself.
 */
package app.sync;

public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FilmRepository this$0;

    public Object result;
    public int state;

    public RepositoryContinuation(FilmRepository filmRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = filmRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.loadFilmDetail(null, this);
    }
}
