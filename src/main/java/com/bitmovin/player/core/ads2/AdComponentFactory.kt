/*
 * Two factory functions each build an ad player together with the object that turns ad player
 * callbacks into player events. createAdManagerWithHandler uses one AdEventEmitter in two roles:
 * it is registered as a callback on the video ad player and also passed to ProgressiveAdPlayer as
 * its event sender. createAdManager gives ImaAdPlayer an AdEventTracker as its sender. It then
 * wraps the finished controller in an AdPlaybackController, which becomes the controller's
 * callback and a video ad player callback as well.
 */
package com.bitmovin.player.core.ads2

import android.os.Handler
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdAwarePlayer
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.state.PlayerStore

internal fun createAdManagerWithHandler(
    videoAdPlayer: AdAwarePlayer,
    store: PlayerStore,
    scopeProvider: ScopeProvider,
    eventEmitter: EventEmitter3,
    timeService: LiveLatencyController,
    playbackService: PlaybackService,
    scheduledAdItemManager: ScheduledAdItemManager,
    mainHandler: Handler,
): ProgressiveAdPlayer {
    val resolver = AdEventEmitter(videoAdPlayer, eventEmitter, timeService)
    // The resolver is registered before ProgressiveAdPlayer is built, so callbacks and emitted
    // events flow through this same instance.
    videoAdPlayer.addVideoAdPlayerCallback(resolver)

    return ProgressiveAdPlayer(
        adPlayer = videoAdPlayer,
        mainHandler = mainHandler,
        store = store,
        scopeProvider = scopeProvider,
        timeService = timeService,
        playbackService = playbackService,
        eventSender = resolver,
        eventEmitter = eventEmitter,
        scheduledAdItemManager = scheduledAdItemManager,
    )
}

internal fun createAdManager(
    videoAdPlayer: AdAwarePlayer,
    store: PlayerStore,
    scopeProvider: ScopeProvider,
    eventEmitter: EventEmitter3,
    playerConfig: PlayerConfig,
    timeService: LiveLatencyController,
    playbackService: PlaybackService,
    scheduledAdItemManager: ScheduledAdItemManager,
): ImaAdPlayer {
    val player = AdEventTracker(eventEmitter, timeService)
    val controller = ImaAdPlayer(
        videoAdPlayer,
        store,
        scopeProvider,
        eventEmitter,
        playerConfig,
        timeService,
        playbackService,
        eventSender = player,
        scheduledAdItemManager = scheduledAdItemManager,
    )

    // The listener takes the already built controller, so it can only be created after it, and the
    // callbacks are wired last.
    val listener = AdPlaybackController(controller, videoAdPlayer, player)

    controller.setCallback(listener)
    videoAdPlayer.addVideoAdPlayerCallback(listener)

    return controller
}
