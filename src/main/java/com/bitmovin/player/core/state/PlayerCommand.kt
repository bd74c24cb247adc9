/*
 * Defines the fixed set of player commands, each an Action: singleton objects for commands without
 * data, and data classes that carry one new value such as a volume level or a buffer setting.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.connection.ConnectionState

/**
 * Because the class is sealed, every subtype is declared here, so a when over a PlayerCommand can
 * cover all cases without an else branch.
 */
internal sealed class PlayerCommand : Action() {
    object MuteLocalVolume : PlayerCommand()
    object MuteRemoteVolume : PlayerCommand()
    object UnmuteLocalVolume : PlayerCommand()

    /**
     * Data classes compare by value, so SetLocalVolume(50) equals another SetLocalVolume(50).
     */
    data class SetLocalVolume(val localVolume: Int) : PlayerCommand()
    data class SetRemoteVolume(val remoteVolume: Int) : PlayerCommand()
    data class SetRemoteConnection(val remoteConnection: ConnectionState) : PlayerCommand()

    data class SetForwardTargetBufferLevel(val forwardTargetBufferLevel: Double) : PlayerCommand()
    data class SetBackwardTargetBufferLevel(val backwardTargetBufferLevel: Double) : PlayerCommand()
    data class SetStartupThreshold(val startupThreshold: Double) : PlayerCommand()
    data class SetRestartThreshold(val restartThreshold: Double) : PlayerCommand()

    data class SetAppInBackground(val appInBackground: Boolean) : PlayerCommand()

    /**
     * This is the remote counterpart of UnmuteLocalVolume, and it undoes MuteRemoteVolume.
     */
    object UnmuteRemoteVolume : PlayerCommand()

    /**
     * Only Destroy is final.
     */
    object Destroy : PlayerCommand()
}
