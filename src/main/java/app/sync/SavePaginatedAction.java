package app.sync;

import nl.renrivik.network.response.PaginatedResponse;

import nl.renrivik.room.Database;

/**
 * Coroutine body that hands the page number and its response to b1 through a
 * PaginatedCacheUpdater.
 */
public final class SavePaginatedAction extends f5.h_2 implements l5.c_2 {
    public final int $pageNumber;
    public final PaginatedResponse $response;

    @Override
    public final Object invokeSuspend(Object obj) {
        e5.a coroutineSingletons = e5.a.COROUTINE_SUSPENDED;
        i4.c_2.n2(obj);
        Object companion = Database.Companion;
        p8.k_2.b1(new PaginatedCacheUpdater(this.$pageNumber, this.$response, 1));
        return z4.x_2.a;
    }

    public SavePaginatedAction(int pageNumber, PaginatedResponse paginatedResponse, d5.d_2 continuation) {
        super(2, continuation);
        this.$pageNumber = pageNumber;
        this.$response = paginatedResponse;
    }

    @Override
    public final d5.d_2 create(Object obj, d5.d_2 continuation) {
        // The page number is copied along with the response, so a re-created instance targets the
        // same page.
        return new SavePaginatedAction(this.$pageNumber, this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SavePaginatedAction) create((b8.a0_2) obj, (d5.d_2) obj2)).invokeSuspend(z4.x_2.a);
    }
}
