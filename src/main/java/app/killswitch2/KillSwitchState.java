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
    public static AppMeta appMeta;
    public static final Handler handler = new Handler();
}
