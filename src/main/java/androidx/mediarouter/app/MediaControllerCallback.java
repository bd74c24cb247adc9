/*
 * Turns the remote session's binder death into an ordinary handler message, so subclasses receive
 * it through postToHandler like their other messages.
 */
package androidx.mediarouter.app;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A media controller's callback: it holds the binder callback that the remote session calls, and
 * hears of the session's death.
 */
public abstract class MediaControllerCallback implements IBinder.DeathRecipient {
    public IInterface controllerCallback;

    /** Posts one message (its kind, object and extras) to the callback's handler. */
    public abstract void postToHandler(int what, Object obj, Bundle data);

    @Override
    public void binderDied() {
        // Death carries message kind 8 with no object and no extras.
        postToHandler(8, null, null);
    }
}
