/*
 * Builds Retrofit service proxies, and each createService call makes a new Retrofit and a new
 * OkHttpClient from the Moshi instance and OkHttpConfig held by retrofitFactory. All of these
 * clients share one static response cache, created lazily on the first call. Each client also gets
 * the same 30-second connect, read and write timeouts.
 */
package app.di;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class RetrofitServiceFactory {
    /** Bytes that the response cache may take in the cache directory. */
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    /** One response cache for the cache directory, shared by every client built here. */
    private static Cache sharedCache;

    /**
     * Synchronized so that concurrent first calls create only one Cache. Once it exists the
     * cacheDir argument is ignored, so every later client reuses the directory from the first
     * call.
     */
    private static synchronized Cache sharedCache(File cacheDir) {
        if (sharedCache == null) {
            sharedCache = new Cache(cacheDir, CACHE_SIZE);
        }
        return sharedCache;
    }

    public final RetrofitFactory retrofitFactory;

    public RetrofitServiceFactory(RetrofitFactory retrofitFactory) {
        Intrinsics.checkNotNullParameter(retrofitFactory, "retrofitFactory");
        this.retrofitFactory = retrofitFactory;
    }

    public final <T> T createService(KClass<T> kClass, String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        RetrofitFactory retrofitFactory = this.retrofitFactory;
        retrofitFactory.getClass();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so such a value fails
        // here.
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(MoshiConverterFactory.create(retrofitFactory.moshi));
        OkHttpConfig okHttpConfig = retrofitFactory.okHttpFactory;
        okHttpConfig.getClass();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        File cacheDir = okHttpConfig.context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        clientBuilder.cache(sharedCache(cacheDir));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30L, timeUnit);
        clientBuilder.readTimeout(30L, timeUnit);
        clientBuilder.writeTimeout(30L, timeUnit);
        // The interceptors are added as application interceptors in list order. Their elements are
        // copied into the builder's own list, so later changes to the config's list do not reach
        // this client.
        clientBuilder.interceptors().addAll(okHttpConfig.interceptors);
        OkHttpClient client = clientBuilder.build();
        Retrofit retrofitBuild = builder.client(client).build();
        Intrinsics.checkNotNullExpressionValue(retrofitBuild, "build(...)");
        T objCreate = retrofitBuild.create(JvmClassMappingKt.getJavaClass(kClass));
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return objCreate;
    }
}
