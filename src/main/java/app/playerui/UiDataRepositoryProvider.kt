/*
 * Returns the UI data repository from PlayerUIModule on every invocation.
 */
package app.playerui

import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

object UiDataRepositoryProvider: () -> Any {
    override fun invoke(): Any {
        return PlayerUIModule.provideUIDataRepository()
    }
}
