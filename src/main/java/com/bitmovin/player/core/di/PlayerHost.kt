/*
 * Pairs the public player with a factory for per-playlist components, plus a functional factory
 * that builds a host from context, configuration and license key.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.playback.LicenseKeyHolder

internal interface PlayerHost {
    val player: Player
    val playlistFactory: PlaylistComponents.PlaylistFactory

    fun interface Factory {
        fun create(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKey: LicenseKeyHolder,
        ): PlayerHost
    }
}
