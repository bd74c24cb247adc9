/*
 * Builds a new OkHttpConfig on every invocation from ApiModule's application context and optional
 * interceptors.
 */
package app.di

import nl.telmelia.player.library.data.components.net.ApiModule

private object OkHttpClientProvider : () -> Any {
    override fun invoke(): Any {
        return OkHttpConfig(ApiModule.applicationContext, ApiModule.optionalInterceptors)
    }
}
