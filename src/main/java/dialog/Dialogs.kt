/*
 * Two helpers for an activity: an alert that blocks the screen and has at most one button, and a
 * view intent that opens the app's store listing.
 */
package dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/**
 * Shows a dialog that can't be dismissed by back or a tap outside; with [buttonText] it has one
 * button that runs [onButtonClick].
 */
fun showAlertDialog(
    activity: Activity,
    title: String,
    message: String,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
    // Without button text the dialog gets no button, and onButtonClick is never called.
    if (buttonText != null) {
        builder.setPositiveButton(buttonText) { _, _ -> onButtonClick?.invoke() }
    }
    builder.create().show()
}

/** Opens this app's page in the Play Store. */
fun openInGooglePlay(activity: Activity) {
    // The listing address ends with the activity's own package name.
    activity.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName))
    )
}
