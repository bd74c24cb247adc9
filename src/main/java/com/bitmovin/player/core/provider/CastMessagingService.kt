/*
 * An accessor interface that exposes the ad config provider and the volume synchronizer so the
 * named Dagger factories can obtain them.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.core.ads2.AdsConfigProvider
import com.bitmovin.player.core.ads2.VolumeSynchronizer

/**
 * Holds the player's ad service and its volume synchronizer, as the Dagger factories
 * StreamProvider and TimelineProvider read them.
 */
internal interface CastMessagingService {
    val adsConfigProvider: AdsConfigProvider

    val volumeSynchronizer: VolumeSynchronizer
}
