/*
 * Supplies shared networking objects (an OkHttp config, a Retrofit factory, a Retrofit service
 * factory, a Moshi instance and a ResponseMapper), each built lazily on first access and then
 * reused. apiFactory needs retrofitFactory, which needs moshi and okHttpFactory. okHttpFactory and
 * responseMapper read applicationContext and optionalInterceptors when they are created, so
 * initializeDI should run before they are first read, since each lazy value keeps whatever it saw
 * at that moment.
 */
package nl.telmelia.player.library.data.components.net

import android.content.Context
import app.di.OkHttpConfig
import app.di.RetrofitFactory
import app.di.RetrofitServiceFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import error.ResponseMapper
import okhttp3.Interceptor
import java.util.Date

object ApiModule {

    /**
     * Null until initializeDI runs; after that it is never null, because a null argument is stored
     * as an empty list.
     */
    @JvmField
    var optionalInterceptors: List<Interceptor>? = null

    @Volatile
    @JvmField
    var applicationContext: Context? = null

    fun initializeDI(applicationContext: Context, optionalInterceptors: List<Interceptor>?) {
        // The context is only written while it is still null, so once one is stored a later call
        // leaves it unchanged.
        if (ApiModule.applicationContext == null) {
            synchronized(this) {
                ApiModule.applicationContext = applicationContext
            }
        }
        // Unlike the context, the interceptor list is overwritten on every call, but an
        // okHttpFactory already created keeps the list it was built with.
        this.optionalInterceptors = optionalInterceptors ?: emptyList()
    }

    private val okHttpFactory: OkHttpConfig by lazy(OkHttpClientProvider)

    private val retrofitFactory: RetrofitFactory by lazy(RetrofitFactoryProvider)

    val apiFactory: RetrofitServiceFactory by lazy(ApiFactoryProvider)

    val moshi: Moshi by lazy(MoshiProvider)

    val responseMapper: ResponseMapper by lazy(DefaultInstanceProvider)

    /**
     * Builds a new instance on each call, separate from the cached apiFactory;
     * provideRetrofitFactory likewise bypasses the cached retrofitFactory.
     */
    fun provideApiFactory(): RetrofitServiceFactory {
        return RetrofitServiceFactory(retrofitFactory)
    }

    fun provideRetrofitFactory(): RetrofitFactory {
        return RetrofitFactory(moshi, okHttpFactory)
    }

    /**
     * Registers the date adapter before the Kotlin class adapters, so Date values use the null-safe
     * adapter.
     */
    fun provideMoshi(): Moshi {
        val builder = Moshi.Builder()
        val dateAdapter = Rfc3339DateJsonAdapter().nullSafe()
        builder.add(Date::class.java, dateAdapter)
        builder.add(KotlinJsonAdapterFactory())
        return builder.build()
    }

    // Initializers for the lazily created dependencies above.

    private object OkHttpClientProvider : Function0<OkHttpConfig> {
        override operator fun invoke(): OkHttpConfig {
            return OkHttpConfig(
                applicationContext,
                optionalInterceptors
            )
        }
    }

    private object RetrofitFactoryProvider : Function0<RetrofitFactory> {
        override operator fun invoke(): RetrofitFactory {
            return RetrofitFactory(moshi, okHttpFactory)
        }
    }

    private object ApiFactoryProvider : Function0<RetrofitServiceFactory> {
        override operator fun invoke(): RetrofitServiceFactory {
            return RetrofitServiceFactory(retrofitFactory)
        }
    }

    private object MoshiProvider : Function0<Moshi> {
        override operator fun invoke(): Moshi {
            return provideMoshi()
        }
    }

    private object DefaultInstanceProvider : Function0<ResponseMapper> {

        /**
         * With no context stored, the mapper receives a null NetworkManager.
         */
        override operator fun invoke(): ResponseMapper {
            var manager: NetworkManager? = null
            if (applicationContext != null) {
                manager = NetworkManager(applicationContext!!)
            }

            return ResponseMapper(
                manager
            )
        }
    }
}
