/*
 * Three accessor functions hand out the cast session registration, the cast controls and the
 * remote volume processing service.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.core.cast.CastControls
import com.bitmovin.player.core.cast.CastSessionRegistration
import com.bitmovin.player.core.cast.RemoteVolumeProcessingService

/**
 * The player's cast pieces as the Dagger factories PrimaryServiceProvider, SecondaryServiceProvider
 * and TertiaryServiceProvider read them.
 */
internal interface PlayerModule {
    fun castSessionRegistration(): CastSessionRegistration

    fun castControls(): CastControls

    fun remoteVolumeProcessingService(): RemoteVolumeProcessingService
}
