package app.sync;

import nl.renrivik.network.response.ListResponse;

import nl.renrivik.room.Database;

/**
 * Coroutine body that passes the list response to b1, wrapped in a CacheUpdateTask, then completes
 * with Unit.
 */
public final class SaveListResponseAction extends f5.h_2 implements l5.c_2 {
    public final ListResponse $response;

    @Override
    public final Object invokeSuspend(Object obj) {
        e5.a coroutineSingletons = e5.a.COROUTINE_SUSPENDED;
        i4.c_2.n2(obj);
        Object companion = Database.Companion;
        p8.k_2.b1(new CacheUpdateTask(this.$response, 1));
        return z4.x_2.a;
    }

    public SaveListResponseAction(ListResponse listResponse, d5.d_2 continuation) {
        super(2, continuation);
        this.$response = listResponse;
    }

    @Override
    public final d5.d_2 create(Object obj, d5.d_2 continuation) {
        // create passes the same response along, so every run writes the same data.
        return new SaveListResponseAction(this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveListResponseAction) create((b8.a0_2) obj, (d5.d_2) obj2)).invokeSuspend(z4.x_2.a);
    }
}
