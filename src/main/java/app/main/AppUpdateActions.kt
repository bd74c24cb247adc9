package app.main

import android.content.Intent
import app.killswitch2.KillSwitchState
import app.settings.AppPreferences
import nl.renrivik.ui.main.MainActivity

/** Remembers [version] as offered, then opens the app's page in the store. */
fun appUpdateConfirmAction(version: Int, activity: MainActivity): () -> Unit = {
    appUpdateCancelAction(version)()
    KillSwitchState.appMeta?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, it.iconUri)) }
}

/** Remembers [version] as offered, so that the prompt does not come back for it. */
fun appUpdateCancelAction(version: Int): () -> Unit = {
    AppPreferences.editor.putInt("nl.renrivik.prefs.APP_VERSION_UPDATE_ALERT", version).apply()
}
