package app.killswitch2;

import android.os.Handler;

import app.events.EventListener2;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Process-wide kill switch state shared by the refresh task and the event coroutines.
 */
public abstract class KillSwitchState {
    public static final ConcurrentLinkedQueue pendingRequests = new ConcurrentLinkedQueue<>();
    /**
     * May be null; every reader checks before use.
     */
    public static EventListener2 service;
    /**
     * The default listener, which shows the kill switch's own alert screen.
     */
    public static EventListener2 dialogShower;
    /**
     * The app's own listener; when set it takes the events instead of dialogShower.
     */
    public static EventListener2 notifier;
    public static AppMeta appMeta;
    public static final Handler handler = new Handler();

    /**
     * The listener that kill switch events go to: service when set, else the app's notifier, else
     * the default dialog shower. May be null.
     */
    public static EventListener2 listener() {
        if (service != null) {
            return service;
        }
        return notifier != null ? notifier : dialogShower;
    }
}
