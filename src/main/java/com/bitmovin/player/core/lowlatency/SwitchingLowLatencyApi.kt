/*
 * Routes low-latency calls between a local player and an optional cast player. Getters read from
 * whichever player activeApi picks: the remote one only when it and the cast controls exist and
 * report casting. Catch-up and fallback setters write to both players, while the target setter
 * touches the remote player only during casting and always updates the local one.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.ads.PlayerApi
import com.bitmovin.player.core.cast.CastControls
import com.bitmovin.player.core.playback.CastPlayer
import com.bitmovin.player.core.playback.LocalPlayer

internal class SwitchingLowLatencyApi(
    private val localPlayer: LocalPlayer,
    private val remotePlayer: CastPlayer?,
    private val remoteControlApi: CastControls?,
) : LowLatencyApi {
    override fun setCatchupConfig(value: LowLatencySynchronizationConfig?) {
        // Written even when not casting; a null remote player skips this line.
        remotePlayer?.lowLatency?.catchupConfig = value
        localPlayer.lowLatency.catchupConfig = value
    }

    override fun setFallbackConfig(value: LowLatencySynchronizationConfig?) {
        remotePlayer?.lowLatency?.fallbackConfig = value
        localPlayer.lowLatency.fallbackConfig = value
    }

    override fun setTargetLatency(value: Double) {
        // A null remoteControlApi makes the safe call yield null, and null == true is false, so
        // only the local target changes.
        if (remotePlayer != null && remoteControlApi?.isCasting == true) {
            remotePlayer.lowLatency.targetLatency = value
        }
        localPlayer.lowLatency.targetLatency = value
    }

    override fun getCatchupConfig(): LowLatencySynchronizationConfig? =
        activeApi().lowLatency.catchupConfig

    override fun getFallbackConfig(): LowLatencySynchronizationConfig? =
        activeApi().lowLatency.fallbackConfig

    override fun getLatency(): Double =
        activeApi().lowLatency.latency

    override fun getTargetLatency(): Double =
        activeApi().lowLatency.targetLatency

    // The remote player while casting, the local player otherwise
    private fun activeApi(): PlayerApi {
        return if (remotePlayer != null && remoteControlApi?.isCasting == true) {
            remotePlayer
        } else {
            localPlayer
        }
    }
}
