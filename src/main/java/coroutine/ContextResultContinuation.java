package coroutine;

import d5.h_2;

public final class ContextResultContinuation extends f5.c_2 {
    public ContextResultContinuation(d5.d_2 completion, h_2 context) {
        super(completion, context);
    }

    /**
     * The result goes to n2 first and is then returned unchanged; the context is kept by the
     * superclass.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        i4.c_2.n2(result);
        return result;
    }
}
