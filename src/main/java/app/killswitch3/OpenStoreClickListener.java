/*
 * Dialog click handler that opens the config's app URI in whatever app handles a VIEW intent.
 */
package app.killswitch3;

import android.content.DialogInterface;
import android.content.Intent;

import app.killswitch2.KillSwitchConfig;
import nl.brimelin.killswitch.defaults.KillSwitchAlertActivity;

public final class OpenStoreClickListener implements DialogInterface.OnClickListener {
    public final KillSwitchAlertActivity activity;
    public final KillSwitchConfig config;

    public OpenStoreClickListener(KillSwitchAlertActivity activity, KillSwitchConfig killSwitchConfig) {
        this.activity = activity;
        this.config = killSwitchConfig;
    }

    @Override
    public void onClick(DialogInterface dialog, int i10) {
        // The URI is appMeta.iconUri, and the dialog and button index are ignored, so any button
        // does the same.
        Intent intent = new Intent("android.intent.action.VIEW", this.config.appMeta.iconUri);
        // Throws ActivityNotFoundException if no app handles the URI.
        this.activity.startActivity(intent);
    }
}
