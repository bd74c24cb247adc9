package app.ui

import android.util.Log
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

/**
 * Updates the UI data through the UI repository of [PlayerUIModule].
 * If the library wasn't initialized yet, only a warning is logged.
 */
suspend fun updateUi(): Any {
    return try {
        PlayerUIModule.uiRepository.syncAll()
    } catch (e: UninitializedPropertyAccessException) {
        Log.w(
            "NPOPlayerLibrary",
            "The Player library is trying to update the UI in the background, but the " +
                "NPOPlayerLibrary.initialize(..) wasn't called yet. Please call it in the " +
                "Application.onCreate()."
        )
    }
}
