package com.bitmovin.player.core.session

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * Wrapper for DefaultDrmSessionManager that keeps track of acquired sessions and is able to properly release them.
 */
internal class TrackingDrmSessionManager(
    private val manager: DefaultDrmSessionManager
) : DrmSessionManager by manager {

    /**
     * Sessions returned by acquireSession, each still holding the extra reference taken there
     * until releaseSessions runs.
     */
    private val sessions = mutableListOf<DrmSession>()

    override fun acquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format
    ): DrmSession? {
        // A null session is never tracked, so releaseSessions only balances references that were
        // actually added.
        return manager.acquireSession(eventDispatcher, format)?.also { session ->
            session.acquire(eventDispatcher) // extra acquire, released again in releaseSessions
            sessions += session
        }
    }

    /**
     * Releases the sessions acquired by this TrackingDrmSessionManager and also calls [release] on the delegate.
     */
    fun releaseSessions() {
        sessions.forEach { it.release(null) } // balances the extra acquire() in acquireSession
        sessions.clear()
        // The delegate's release runs only after every tracked session has dropped its extra
        // reference.
        release()
    }
}
