/*
 * Applies push settings for the chosen mode, then marks preferences as migrated. Mode 0 passes
 * true for all three push flags. Any other mode passes false for the first flag and true for the
 * other two. The migrated flag is set the same way in both branches.
 */
package app.main

import app.model.PushPreferences
import app.settings.AppPreferences
import app.sync.PushTopicSubscriptions
import nl.renrivik.ui.main.MainActivity

class PreferenceMigrationAction(private val presenter: MainActivity, private val mode: Int) : () -> Unit {
    override fun invoke() = when(mode) {
        0 -> {
            PushTopicSubscriptions.applyPushSettings(PushPreferences(true, true, true))
            val editor = AppPreferences.editor
            editor.putBoolean("nl.renrivik.prefs.PREFERENCES_MIGRATED", true)
            // apply saves in the background and does not report failure.
            editor.apply()
        }
        else -> {
            PushTopicSubscriptions.applyPushSettings(PushPreferences(false, true, true))
            val editor = AppPreferences.editor
            editor.putBoolean("nl.renrivik.prefs.PREFERENCES_MIGRATED", true)
            editor.apply()
        }
    }
}
