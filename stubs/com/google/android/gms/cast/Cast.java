// Stand-in for the cast SDK's Cast entry class: the callback for custom messages from a receiver,
// and the listener of a receiver's device state.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    /** Told about a message that the receiver sent on a namespace. */
    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }

    /** Told about changes of the receiver device; each method does nothing unless overridden. */
    public static class Listener {
        public void onVolumeChanged() {
        }
    }
}
