/*
 * Declares a player host variant whose nested factory builds one from an Android context, a player
 * configuration and a license key holder.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.playback.LicenseKeyHolder

internal interface AdvancedPlayer : PlayerHost {
    fun interface AdvancedPlayerFactory {
        fun create(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKey: LicenseKeyHolder,
        ): AdvancedPlayer
    }
}
