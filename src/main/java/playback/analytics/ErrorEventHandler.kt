/*
 * Delivers one playback error, with an optional error code, to a listener given as an untyped
 * argument. The constructor's mode picks both the listener type and the call shape: modes 0 and 1
 * pass the session id and the code's fields one by one, and any other mode passes the session and
 * the code object.
 */
package playback.analytics

import analytics.AnalyticsListener2
import com.bitmovin.analytics.data.ErrorCode

internal class ErrorEventHandler(
    private val source: PlaybackSession,
    private val errorCode: ErrorCode?,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(listener: Any?) {
        when (mode) {
            0, 1 -> reportTo(listener as AnalyticsListener2)
            else -> dispatchTo(listener as ListenerWrapper)
        }
    }

    public final fun reportTo(listener: AnalyticsListener2) {
        // Mode 0 tolerates a missing error code; the other mode expects one.
        if (mode == 0) {
            listener.onError(source.sessionId(), errorCode?.errorCode, errorCode?.description, errorCode?.errorData)
        } else {
            // A null errorCode throws at the !! before onError is reached.
            listener.onError(source.sessionId(), errorCode!!.errorCode, errorCode.description, errorCode.errorData)
        }
    }

    public final fun dispatchTo(listener: ListenerWrapper) {
        (listener as EventListener2).onError(source, errorCode)
    }
}
