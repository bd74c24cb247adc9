/*
 * Each callback is re-posted unchanged to KillSwitchState.handler, and the listener is looked up
 * inside the posted task. So the listener registered when the task runs, not the one registered
 * when it was posted, is the one that receives the call.
 */
package app.upgrade;

import app.events.EventListener2;
import app.killswitch2.KillSwitchState;

/**
 * Hands the upgrade interceptor's findings, which arrive on an OkHttp thread, to the app's
 * kill-switch listener on the main thread. Nothing happens while no listener is registered.
 */
public final class UpgradeNotifier implements EventListener2 {

    @Override
    public void onEventSent(final String minimumBuildCode, final String minimumVersionName) {
        // The arguments are final so the lambda can capture them, and they reach the listener in
        // the same order.
        KillSwitchState.handler.post(() -> {
            EventListener2 listener = KillSwitchState.listener();
            if (listener != null) {
                listener.onEventSent(minimumBuildCode, minimumVersionName);
            }
        });
    }

    @Override
    public void onFlush() {
        KillSwitchState.handler.post(() -> {
            EventListener2 listener = KillSwitchState.listener();
            if (listener != null) {
                listener.onFlush();
            }
        });
    }

    @Override
    public void onEventTracked(final String newestBuildCode, final String newestVersionName) {
        KillSwitchState.handler.post(() -> {
            EventListener2 listener = KillSwitchState.listener();
            if (listener != null) {
                listener.onEventTracked(newestBuildCode, newestVersionName);
            }
        });
    }
}
