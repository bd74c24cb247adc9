/*
 * Turns listener callbacks into launches of the alert activity: a sent event requests an
 * update-required alert and a flush requests an end-of-life alert, both carrying the config.
 */
package app.killswitch3;

import android.content.Context;
import android.content.Intent;

import app.events.EventListener2;
import app.killswitch2.KillSwitchConfig;
import nl.brimelin.killswitch.defaults.KillSwitchAlertActivity;

public final class KillSwitchAlertHandler implements EventListener2 {
    public final Context context;
    public final KillSwitchConfig config;

    public KillSwitchAlertHandler(Context context, KillSwitchConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Tracked events open nothing, and the newest build values are ignored.
     */
    @Override
    public void onEventTracked(String newestBuildCode, String newestVersionName) {
    }

    /**
     * The minimum build values are not read, so any sent event shows the update alert.
     */
    @Override
    public void onEventSent(String minimumBuildCode, String minimumVersionName) {
        Intent intent = new Intent(context, KillSwitchAlertActivity.class);
        intent.putExtra("alertIntent", AlertType.UPDATE_REQUIRED);
        intent.putExtra("killSwitchConfig", config);
        // 268435456 is Android's FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
        // context is not an activity.
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public void onFlush() {
        Intent intent = new Intent(context, KillSwitchAlertActivity.class);
        intent.putExtra("alertIntent", AlertType.END_OF_LIFE);
        intent.putExtra("killSwitchConfig", config);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }
}
