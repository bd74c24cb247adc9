/*
 * An offline player host variant whose factory takes context, player configuration and license key
 * holder, like the other host factories.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.playback.LicenseKeyHolder

internal interface OfflinePlayer : PlayerHost {
    fun interface OfflinePlayerFactory {
        fun create(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKey: LicenseKeyHolder,
        ): OfflinePlayer
    }
}
