/*
 * Turns the player configuration into a VolumeBufferReducer. Nothing else is read or kept here.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.state.VolumeBufferReducer

internal abstract class PlayerConfigModule {
    companion object {
        fun createPlayerSettings(playerConfig: PlayerConfig): VolumeBufferReducer {
            // Delegates to VolumeBufferReducer.create with the given player config.
            return VolumeBufferReducer.create(playerConfig)
        }
    }
}
