/*
 * Returns whatever ApiModule.provideRetrofitFactory gives, typed as Any, on each invocation.
 */
package app.di

import nl.telmelia.player.library.data.components.net.ApiModule

private object RetrofitFactoryProvider : () -> Any {
    override fun invoke(): Any {
        return ApiModule.provideRetrofitFactory()
    }
}
