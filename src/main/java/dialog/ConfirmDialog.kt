/*
 * Builds and shows a two-button alert from the given texts; each button wraps its callback in a
 * DialogClickListener, the positive one with 0 and the negative one with 1.
 */
package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.settings.DialogClickListener

/**
 * Asks the user to confirm: [primary] runs [action], [secondary] runs [cancel]; both close the
 * dialog.
 */
fun showConfirmDialog(
    activity: Activity,
    title: String? = null,
    description: String,
    primary: String,
    secondary: String,
    action: () -> Unit,
    cancel: () -> Unit = {},
) {
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(description)
        .setPositiveButton(primary, DialogClickListener(action, 0))
        .setNegativeButton(secondary, DialogClickListener(cancel, 1))
        .show()
}
