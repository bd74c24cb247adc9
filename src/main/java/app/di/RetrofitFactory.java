/*
 * Pairs the Moshi instance used for JSON conversion with the OkHttpConfig for each HTTP client;
 * the constructor rejects null for either.
 */
package app.di;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class RetrofitFactory {
    public final Moshi moshi;
    public final OkHttpConfig okHttpFactory;

    public RetrofitFactory(Moshi moshi, OkHttpConfig okHttpFactory) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(okHttpFactory, "okHttpFactory");
        this.moshi = moshi;
        this.okHttpFactory = okHttpFactory;
    }
}
