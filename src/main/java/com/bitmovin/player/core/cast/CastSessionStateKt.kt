package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession

/**
 * Applies the current [session] state to the [listener]
 */
internal fun applySessionState(
    session: CastSession,
    listener: CastSessionManagerListener,
) {
    // Connecting is checked first so a session in transition reports starting, not started.
    if (session.isConnecting) {
        listener.onSessionStarting(session)
    } else if (session.isConnected) {
        // The session id is unknown here, so an empty string is passed.
        listener.onSessionStarted(session, "")
    }
}
