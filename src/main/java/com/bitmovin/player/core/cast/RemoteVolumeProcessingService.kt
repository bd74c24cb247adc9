package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.state.CastStore
import com.bitmovin.player.core.state.PlayerCommand
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.IOException

/**
 * Keeps the volume of the cast receiver device and the player in sync.
 *
 * The volume sync is only active when casting media.
 */
internal class RemoteVolumeProcessingService(
    scopeProvider: ScopeProvider,
    private val store: CastStore,
    private val eventEmitter: PlayerEventEmitter,
    private val castContext: CastContext,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    private var currentVolume: Volume? = null
    private var isMuted: Boolean = false

    private val castListener = object : Cast.Listener() {
        override fun onVolumeChanged() {
            syncWithCastSession()
        }
    }

    init {
        // Runs on each Connected emission, adding the listener and pulling the receiver's current
        // volume and mute state.
        store.playerState.remoteConnection.stateFlow
            .filter { it == ConnectionState.Connected }
            .onEach {
                getConnectedCastSession(castContext)?.addCastListener(castListener)
                syncWithCastSession()
            }
            .launchIn(scope)

        store.playerState.remoteVolume.stateFlow
            .onEach { applyVolume(it) }
            .launchIn(scope)
    }

    /**
     * Updates the internal state with the current Cast session state.
     * This should mainly be used to sync the mute state change and the local volume in store.
     */
    private fun syncWithCastSession() {
        val castSession = getConnectedCastSession(castContext) ?: return
        val volume = store.playerState.remoteVolume.value
        syncVolumeToStore(castSession, volume)
        syncMuteState(castSession, volume)
    }

    override fun dispose() {
        scope.cancel()
        getConnectedCastSession(castContext)?.removeCastListener(castListener)
    }

    // Applies the player's volume and mute state to the cast session.
    private fun applyVolume(volume: Volume) {
        val castSession = getConnectedCastSession(castContext) ?: return
        if (getVolume(castSession) != volume.value) {
            try {
                // The store volume scale is divided by 100, e.g. 50 becomes 0.5 for the cast
                // session.
                castSession.setVolume(volume.value / 100.0)
            } catch (e: IOException) {
                // Failures to update the remote volume are ignored.
            }
        }
        if (castSession.isMute != volume.isMuted) {
            try {
                castSession.setMute(volume.isMuted)
            } catch (e: IOException) {
                // Failures to update the remote mute state are ignored.
            }
        }
        currentVolume = volume
    }

    // Updates the store with the cast session's volume when it differs.
    private fun syncVolumeToStore(castSession: CastSession, volume: Volume) {
        // getVolume is compared with volume.value in the store's scale, and on mismatch the cast
        // value goes into the store.
        if (volume.value != getVolume(castSession)) {
            store.dispatch(PlayerCommand.SetRemoteVolume(getVolume(castSession)))
        }
    }

    /**
     * Syncs the mute state between receiver & the player.
     */
    private fun syncMuteState(castSession: CastSession, volume: Volume) {
        // The previous mute state is kept so Muted or Unmuted fires only on an actual change.
        val wasMuted = isMuted
        isMuted = castSession.isMute

        // Store and receiver mute states disagree here, and each case dispatches a different
        // command.
        if (volume.isMuted != castSession.isMute) {
            if (castSession.isMute) {
                store.dispatch(PlayerCommand.MuteRemoteVolume)
            } else {
                store.dispatch(PlayerCommand.UnmuteRemoteVolume)
            }
        }

        // Compared against the last session state seen here, not the store value.
        if (isMuted != wasMuted) {
            if (isMuted) {
                eventEmitter.emit(PlayerEvent.Muted())
            } else {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }
    }
}
