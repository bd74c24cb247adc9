package com.bitmovin.player.core.state

import com.bitmovin.player.core.connection.ConnectionState

/**
 * Sealed subtype of Action, so a when over PlayerCommand can be exhaustive and each command is
 * dispatched alongside other actions.
 */
internal sealed class PlayerCommand : Action() {
    object Play : PlayerCommand()
    object Pause : PlayerCommand()
    object Stop : PlayerCommand()

    data class SetLocalVolume(val volume: Int) : PlayerCommand()
    data class SetRemoteVolume(val volume: Int) : PlayerCommand()
    /**
     * Carries the full connection state rather than a flag.
     */
    data class SetRemoteConnection(val remoteConnection: ConnectionState) : PlayerCommand()

    data class SetForwardTargetBufferLevel(val level: Double) : PlayerCommand()
    data class SetBackwardTargetBufferLevel(val level: Double) : PlayerCommand()
    data class SetStartupThreshold(val threshold: Double) : PlayerCommand()
    data class SetRestartThreshold(val threshold: Double) : PlayerCommand()

    data class SetAppInBackground(val isAppInBackground: Boolean) : PlayerCommand()

    /**
     * Reset and Destroy are distinct commands; only Destroy is named as final.
     */
    object Reset : PlayerCommand()

    object Destroy : PlayerCommand()
}
