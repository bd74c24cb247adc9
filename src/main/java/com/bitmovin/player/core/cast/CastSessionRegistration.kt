/*
 * Registers a listener for CastSession events with the Cast context's session manager on
 * construction and removes it on dispose.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager

internal class CastSessionRegistration(
    private val castContext: CastContext,
    private val castSessionManagerListener: CastSessionManagerListener
) : Disposable {

    /**
     * Read from the context on each access rather than stored.
     */
    private val sessionManager: SessionManager
        get() = castContext.sessionManager

    init {
        sessionManager.addSessionManagerListener(
            castSessionManagerListener,
            CastSession::class.java
        )
        // Replays the state of a session that already exists at registration, so the listener also
        // learns about sessions that started earlier.
        val currentCastSession = sessionManager.currentCastSession

        currentCastSession?.let {
            applySessionState(currentCastSession, castSessionManagerListener)
        }
    }

    override fun dispose() {
        sessionManager.removeSessionManagerListener(
            castSessionManagerListener,
            CastSession::class.java
        )
    }
}
