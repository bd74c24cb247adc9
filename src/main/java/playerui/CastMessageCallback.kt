/*
 * Writes each received message, with its namespace, to the debug log under the class's tag; it
 * sends no reply and passes nothing on.
 */
package playerui

import android.util.Log
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice

/**
 * Hears the messages that the cast receiver sends to the detail screen's player, and logs them.
 */
class CastMessageCallback : Cast.MessageReceivedCallback {
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        Log.d("CastMessageCallback", "Message from $namespace: $message")
    }
}
