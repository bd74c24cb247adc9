package coroutine;

public final class ResultOnlyContinuation extends f5.f_2 {
    public ResultOnlyContinuation(d5.d_2 completion) {
        super(completion);
    }

    /**
     * The result goes to n2 first and is then returned unchanged as the completion value.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        i4.c_2.n2(result);
        return result;
    }
}
