package app.di;

import q4.p0_2;

/**
 * Pairs the Moshi instance with the HTTP config; both are required to be non-null.
 */
public final class RetrofitFactory {
    public final p0_2 moshi;
    public final OkHttpConfig okHttpFactory;

    public RetrofitFactory(p0_2 moshi, OkHttpConfig okHttpFactory) {
        i4.a.b0(moshi, "moshi");
        i4.a.b0(okHttpFactory, "okHttpFactory");
        this.moshi = moshi;
        this.okHttpFactory = okHttpFactory;
    }
}
