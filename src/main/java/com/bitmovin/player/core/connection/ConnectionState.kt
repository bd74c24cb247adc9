/*
 * Lists the four phases of a connection, two of them transitional.
 */
package com.bitmovin.player.core.connection

internal enum class ConnectionState {
    Disconnected,
    Disconnecting,
    Connecting,
    Connected
}
