/*
 * Dialog button listener that does one of three jobs depending on type. Types 0 and 1 each run a
 * stored Function0 callback. Any other type turns on push notifications from a
 * WebComponentActivity.
 */
package app.settings;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;
import android.os.Build;

import app.model.PushPreferences;
import app.sync.PushTopicSubscriptions;

import nl.renrivik.ui.web.WebComponentActivity;


// Class from lambda expression
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Types 0 and 1 behave the same; the only difference is which callback is stored as target.
     */
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The dialog and the index of the clicked button are ignored, so only type and target decide
     * the action.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0: {
                Function0 onPositive = (Function0) this.target;
                onPositive.invoke();
                return;
            }
            case 1: {
                Function0 onNegative = (Function0) this.target;
                onNegative.invoke();
                return;
            }
            default: {
                WebComponentActivity activity = (WebComponentActivity) this.target;
                // Android 13 and later need the runtime notification permission first
                if (Build.VERSION.SDK_INT >= 33) {
                    // On this path nothing is stored or applied; launching the permission request
                    // is the only effect.
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    // Below Android 13 no runtime permission is needed, so push is applied at once
                    // with master and favorites on and events kept at its stored value, which
                    // defaults to true.
                    PushTopicSubscriptions.applyPushSettings(
                            new PushPreferences(true, AppPreferences.readPushSettings().events, true));
                }
                return;
            }
        }
    }
}
