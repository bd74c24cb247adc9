/*
 * Each call builds a new FileCacheStore from PlayerUIModule's context and returns it as Any.
 */
package app.playerui

import app.cache.FileCacheStore
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

object UiContextProvider : () -> Any {
    override fun invoke(): Any =
        PlayerUIModule.context.let { context -> FileCacheStore(context) }
}
