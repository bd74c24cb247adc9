/*
 * Groups connection states into two overlapping sets, with Connected belonging to both.
 */
package com.bitmovin.player.core.connection

internal fun ConnectionState.isConnectingOrConnected(): Boolean {
    return this == ConnectionState.Connected || this == ConnectionState.Connecting
}

/**
 * True while the connection is up or still being torn down.
 */
internal fun ConnectionState.isConnectedOrDisconnecting(): Boolean {
    return this == ConnectionState.Connected || this == ConnectionState.Disconnecting
}
