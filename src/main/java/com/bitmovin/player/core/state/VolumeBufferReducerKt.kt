/*
 * Extension accessors that reach a CastStore's playerState and, through it, the remoteConnection
 * as a readable ConnectionState, offered both as a property and as a function.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.connection.ConnectionState

// The player-level state under the names its readers use.

internal val CastStore.state: VolumeBufferReducer
    get() = playerState

internal val VolumeBufferReducer.connectionState: ReadableState<ConnectionState>
    get() = remoteConnection

@JvmName("connectionStateOf")
internal fun VolumeBufferReducer.connectionState(): ReadableState<ConnectionState> = remoteConnection
