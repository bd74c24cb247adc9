package app.di;

import java.io.File;
import java.util.concurrent.TimeUnit;

import le.g0_2;
import le.h0_2;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds a Retrofit service with Moshi JSON conversion and an OkHttp client set up from
 * OkHttpConfig.
 */
public final class RetrofitServiceFactory {
    public final RetrofitFactory retrofitFactory;

    public RetrofitServiceFactory(RetrofitFactory retrofitFactory) {
        i4.a.b0(retrofitFactory, "retrofitFactory");
        this.retrofitFactory = retrofitFactory;
    }

    /**
     * A new client and a new Retrofit instance are built on every call, so they are not shared
     * between services. The baseUrl must be a URL Retrofit accepts, or build fails.
     */
    public final Object createService(r5.d_2 kClass, String baseUrl) {
        i4.a.b0(baseUrl, "baseUrl");
        i4.a.b0(kClass, "kClass");
        RetrofitFactory retrofitFactory = this.retrofitFactory;
        retrofitFactory.getClass();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(MoshiConverterFactory.create(retrofitFactory.moshi));
        OkHttpConfig okHttpConfig = retrofitFactory.okHttpFactory;
        okHttpConfig.getClass();
        g0_2 clientBuilder = new g0_2();
        File cacheDir = okHttpConfig.context.getCacheDir();
        i4.a.a0(cacheDir, "context.cacheDir");
        // Responses are cached in the app's cache directory.
        clientBuilder.k = new le.h_2(cacheDir);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The connect timeout and the two other client timeouts are each 30 seconds.
        clientBuilder.a(30L, timeUnit);
        clientBuilder.t = me.b_2.b(30L, timeUnit);
        clientBuilder.u = me.b_2.b(30L, timeUnit);
        // Interceptors run in the order of the configured list.
        clientBuilder.c.addAll(okHttpConfig.interceptors);
        h0_2 client = new h0_2(clientBuilder);
        Retrofit retrofitBuild = builder.client(client).build();
        i4.a.a0(retrofitBuild, "Builder().run {\n        \u2026uild())\n        }.build()");
        Object objCreate = retrofitBuild.create(i4.a.T0(kClass));
        i4.a.a0(objCreate, "retrofitFactory.build(baseUrl).create(kClass.java)");
        return objCreate;
    }
}
