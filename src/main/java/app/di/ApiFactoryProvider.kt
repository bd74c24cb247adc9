/*
 * Returns whatever ApiModule.provideApiFactory gives, typed as Any, on each invocation.
 */
package app.di

import nl.telmelia.player.library.data.components.net.ApiModule

private object ApiFactoryProvider : () -> Any {
    override fun invoke(): Any {
        return ApiModule.provideApiFactory()
    }
}
