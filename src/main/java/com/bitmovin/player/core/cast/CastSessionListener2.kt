/*
 * Turns cast session lifecycle callbacks into remote connection states dispatched to the store,
 * plus public or private cast events. Starting maps to Connecting, started to Connected, ending to
 * Disconnecting, and both a failed start and an ended session map to Disconnected. A failed resume
 * only reports its error and leaves the connection state as it was. Error codes other than SUCCESS
 * go through reportCastSessionError before any state is dispatched.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.CastEventEmitter
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.state.CastStore
import com.bitmovin.player.core.state.PlayerCommand.SetRemoteConnection
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastSession

internal class CastSessionListener2(
    private val store: CastStore,
    private val eventEmitter: EventEmitter3,
    private val castEventEmitter: CastEventEmitter,
) : CastSessionListener() {
    override fun onSessionEnding(castSession: CastSession) {
        store.dispatch(SetRemoteConnection(ConnectionState.Disconnecting))
        castEventEmitter.emit(PrivateCastEvent.CastStopping)
    }

    override fun onSessionStarting(castSession: CastSession) {
        store.dispatch(SetRemoteConnection(ConnectionState.Connecting))
        // The payload carries 0.0 and the device's friendly name, which is null when the session
        // has no cast device.
        eventEmitter.emit(PlayerEvent.CastWaitingForDevice(CastPayload(0.0, castSession.castDevice?.friendlyName)))
    }

    override fun onSessionStartFailed(castSession: CastSession, errorCode: Int) {
        if (errorCode != CastStatusCodes.SUCCESS) {
            reportCastSessionError(eventEmitter, errorCode)
        }
        // Disconnected is dispatched whatever the error code, so a failed start always leaves the
        // store disconnected.
        store.dispatch(SetRemoteConnection(ConnectionState.Disconnected))
    }

    override fun onSessionEnded(castSession: CastSession, errorCode: Int) {
        if (errorCode != CastStatusCodes.SUCCESS) {
            reportCastSessionError(eventEmitter, errorCode)
        }
        store.dispatch(SetRemoteConnection(ConnectionState.Disconnected))
        // CastStopped is emitted only after the Disconnected state has been dispatched.
        eventEmitter.emit(event = PlayerEvent.CastStopped())
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        store.dispatch(SetRemoteConnection(ConnectionState.Connected))
        eventEmitter.emit(
            event = PlayerEvent.CastStarted(castSession.castDevice?.friendlyName),
        )
    }

    /**
     * Unlike the other failure callbacks, this one dispatches no connection state.
     */
    override fun onSessionResumeFailed(castSession: CastSession, errorCode: Int) {
        if (errorCode != CastStatusCodes.SUCCESS) {
            reportCastSessionError(eventEmitter, errorCode)
        }
    }
}
