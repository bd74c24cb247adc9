/*
 * A default player host type, built by a functional factory from an Android context, a player
 * configuration and a license key holder.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.playback.LicenseKeyHolder

internal interface DefaultPlayer : PlayerHost {
    fun interface Factory {
        fun create(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKeyHolder: LicenseKeyHolder,
        ): DefaultPlayer
    }
}
