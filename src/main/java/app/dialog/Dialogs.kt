/*
 * Shows an AlertDialog for a DialogType only while its display count, kept in AppPreferences, is
 * below a cap.
 */
package app.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.model.DialogType
import app.settings.AppPreferences
import nl.renrivik.R

/**
 * Notes that tell the user what a vote or reaction does; each type is shown at most a given
 * number of times, counted in the preferences.
 */
object Dialogs {

    /** Shows the note of [type] unless it was shown [times] times already. */
    fun show(activity: Activity, times: Int, type: DialogType) {
        // A key never written reads as 0; with times 1 the note shows once, then shown 1 >= 1
        // returns early.
        val shown = AppPreferences.preferences.getInt(type.key, 0)
        // A finishing activity gets no dialog, and the count is left unchanged.
        if (shown >= times || activity.isFinishing) return
        // The count is raised before the dialog is built, so a note counts as shown even if the
        // user never reads it.
        AppPreferences.editor.putInt(type.key, shown + 1).apply()
        AlertDialog.Builder(activity)
            .setTitle(type.titleRes)
            .setMessage(type.messageRes)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }
}
