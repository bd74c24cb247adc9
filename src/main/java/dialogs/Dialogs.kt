/*
 * Shows an alert with the leave-video message and OK and Cancel buttons.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import nl.renrivik.R

/** The app's confirmation dialogs. */
object Dialogs {
    /**
     * Asks the user to confirm; [kind] 5 is leaving a video that plays. [onConfirm] runs on the
     * positive answer only.
     */
    fun confirm(activity: Activity, kind: Int, onConfirm: () -> Unit) {
        // Only OK gets a listener; Cancel has none, so it just closes the dialog without calling
        // onConfirm.
        AlertDialog.Builder(activity)
            .setMessage(R.string.confirm_leave_video)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
