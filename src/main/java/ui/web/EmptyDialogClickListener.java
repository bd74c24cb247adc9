/*
 * Dialog click listener that does no work of its own; its only statement reads the web activity's
 * companion object.
 */
package ui.web;

import android.content.DialogInterface;

import navigation.ActivityCompanion;

import nl.renrivik.ui.web.WebComponentActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing to do beyond the dialog's own dismissal
        ActivityCompanion companion = WebComponentActivity.Companion;
    }
}
