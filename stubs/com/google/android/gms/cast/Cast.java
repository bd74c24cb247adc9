// Stand-in for the cast SDK's Cast entry class: the callback for custom messages from a receiver.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    /** Told about a message that the receiver sent on a namespace. */
    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
