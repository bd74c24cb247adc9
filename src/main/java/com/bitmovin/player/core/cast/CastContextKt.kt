/*
 * Extension properties that walk from a CastContext to parts of the current cast session. Each
 * returns null when there is no current session, and connectedCastSession also returns null when
 * that session is not connected.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal val CastContext.remoteMediaClient: RemoteMediaClient?
    get() {
        return sessionManager.currentCastSession?.remoteMediaClient
    }

internal val CastContext.connectedCastSession: CastSession?
    get() {
        return sessionManager.currentCastSession?.takeIf { it.isConnected }
    }

internal val CastContext.mediaQueue: MediaQueue?
    get() {
        return remoteMediaClient?.mediaQueue
    }
