package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Provides no-op callbacks for Cast session events
 *
 * `com.google.android.gms` provides a `SessionManagerListener` interface that allows
 * registration of callbacks to various Cast session events (pause, error, etc.). This provides
 * no-op defaults to all callbacks for interested parties to override functions of interest.
 */
internal abstract class CastSessionListener : SessionManagerListener<CastSession> {
    /**
     * Every callback is empty, so subclasses override only the session events they handle and
     * inherit a no-op for the rest.
     */
    override fun onSessionStarting(castSession: CastSession) {
        // No-op
    }

    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
        // No-op
    }

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {
        // No-op
    }

    override fun onSessionStartFailed(castSession: CastSession, error: Int) {
        // No-op
    }

    /**
     * The error code is ignored here; subclasses that need to tell failures apart must override
     * this.
     */
    override fun onSessionEnded(castSession: CastSession, error: Int) {
        // No-op
    }

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        // No-op
    }

    override fun onSessionSuspended(castSession: CastSession, reason: Int) {
        // No-op
    }

    override fun onSessionEnding(castSession: CastSession) {
        // No-op
    }
}
