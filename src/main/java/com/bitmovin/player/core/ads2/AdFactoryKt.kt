/*
 * Provides the two factory functions this package uses to build its ads objects: an ads controller
 * assembled from the player's shared services, and a new item loader.
 */
package com.bitmovin.player.core.ads2

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.media2.ComponentFactory
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.state.PlayerStore
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * Passes every argument by name, unchanged, to ImaAdsController, so its result is always a new
 * controller; adViewGroup may be null.
 */
internal fun createAdsManager(
    context: Context,
    store: PlayerStore,
    eventEmitter: EventEmitter3,
    configService: ConfigService,
    timeService: LiveLatencyController,
    adPlayer: VideoAdPlayer,
    dependencyCreator: ComponentFactory,
    adViewGroup: ViewGroup?
) = ImaAdsController(
    context = context,
    store = store,
    eventEmitter = eventEmitter,
    configService = configService,
    timeService = timeService,
    adPlayer = adPlayer,
    dependencyCreator = dependencyCreator,
    adViewGroup = adViewGroup
)

/**
 * Takes no arguments and returns a new AdItemLoader on each call.
 */
internal fun createAdsSettings() = AdItemLoader()
