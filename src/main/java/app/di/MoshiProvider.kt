/*
 * Returns whatever ApiModule.provideMoshi gives, typed as Any, on each invocation.
 */
package app.di

import nl.telmelia.player.library.data.components.net.ApiModule

private object MoshiProvider : () -> Any {
    override fun invoke(): Any {
        return ApiModule.provideMoshi()
    }
}
