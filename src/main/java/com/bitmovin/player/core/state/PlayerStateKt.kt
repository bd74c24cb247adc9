/*
 * Helpers over VolumeBufferReducer: dispatchAll reduces commands in argument order, and
 * localOrRemoteVolume returns the remote volume only while the remote connection is Connected,
 * otherwise the local one.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume

@Suppress("UNCHECKED_CAST")
private fun <T> State<T>.asMutableState(): MutableState<T>
    = (this as MutableState<T>)

internal fun VolumeBufferReducer.dispatchAll(vararg actions: PlayerCommand) {
    actions.forEach { reduce(it) }
}

internal val VolumeBufferReducer.localOrRemoteVolume: Volume
    get() = if (this.remoteConnection.value == ConnectionState.Connected) {
        this.remoteVolume.value
    } else {
        this.localVolume.value
    }
