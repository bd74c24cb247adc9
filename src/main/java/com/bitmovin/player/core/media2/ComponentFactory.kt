/*
 * Gathers construction of Android handlers and threads, Cast, IMA and ExoPlayer objects and player
 * components behind instance methods, each of which builds or fetches one object from its
 * arguments and returns it. The factory holds no fields, so calls do not depend on each other or
 * on their order. createRemoteSources and createStreamManager hand this same factory instance to
 * the object they build. createLooperScheduler delegates to createLooperExecutor, so both paths
 * produce the value from c8.a over a fresh Handler.
 */
package com.bitmovin.player.core.media2

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.ViewGroup
import app.lambda.n1_2
import app.lambda.y_2
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdAwarePlayer
import com.bitmovin.player.core.ads.PlayerFactory
import com.bitmovin.player.core.ads2.AdPlayer
import com.bitmovin.player.core.ads2.AdScheduler
import com.bitmovin.player.core.ads2.AdVideoView
import com.bitmovin.player.core.ads2.DefaultAdScheduler
import com.bitmovin.player.core.ads2.ScheduledAdItemManager
import com.bitmovin.player.core.cast.CastMediaInfoFactory
import com.bitmovin.player.core.cast.CastMediaQueue
import com.bitmovin.player.core.cast.DefaultMediaQueueWrapper
import com.bitmovin.player.core.cast.MediaQueueSource
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.offline2.OffThreadDownloadHelper
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.state.PlayerStore
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue

internal class ComponentFactory {
    fun createIntent(
        packageContext: Context,
        clazz: Class<*>
    ): Intent {
        return Intent(packageContext, clazz)
    }

    fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * The thread is returned unstarted; under Android rules its looper becomes available only
     * after start is called.
     */
    fun createHandlerThread(name: String): HandlerThread {
        return HandlerThread(name)
    }

    fun createLooperExecutor(
        looper: Looper,
        name: String?
    ): n1_2 {
        // Wraps a new Handler bound to the given looper, passes it with the name and false to
        // c8.a, and returns that result as n1_2.
        return c8.a(Handler(looper), name, false)
    }

    fun createLooperScheduler(
        looper: Looper,
        name: String? = null
    ): y_2 {
        // Returns whatever createLooperExecutor returns, so a y_2 is accepted where an n1_2 is
        // produced; the default null name is passed through unchanged.
        return createLooperExecutor(looper, name)
    }

    fun createAdPlayer(
        context: Context
    ): AdAwarePlayer {
        // The ad player is built from a fresh default PlayerConfig, not from any configuration the
        // caller holds.
        return PlayerFactory.create(context, PlayerConfig())
    }

    fun createAdContainer(
        context: Context,
        videoAdPlayer: AdAwarePlayer,
        adViewGroup: ViewGroup?
    ): AdVideoView {
        return AdVideoView(context, videoAdPlayer, adViewGroup)
    }

    fun getCastContext(context: Context): CastContext {
        // Returns the process-wide CastContext singleton, so repeated calls yield the same
        // instance.
        return CastContext.getSharedInstance(context)
    }

    fun createExoPlayerBuilder(
        context: Context,
        renderersFactory: RenderersFactory
    ): ExoPlayer.Builder {
        return ExoPlayer.Builder(context, renderersFactory)
    }

    fun createRemoteQueue(
        mediaQueue: MediaQueue,
        scopeProvider: ScopeProvider,
    ): MediaQueueSource {
        return DefaultMediaQueueWrapper(mediaQueue, scopeProvider)
    }

    fun createRemoteSources(
        sources: List<CastSource>,
        remoteControlConfig: RemoteControlConfig
    ): CastMediaQueue {
        return CastMediaQueue(sources, remoteControlConfig, this)
    }

    fun createRemoteSourceItem(
        sourceConfig: SourceConfig,
        remoteControlConfig: RemoteControlConfig
    ): CastMediaInfoFactory {
        return CastMediaInfoFactory(sourceConfig, remoteControlConfig)
    }

    fun createAdsRenderingSettings2(): AdsRenderingSettings {
        // Goes through the IMA SDK factory singleton on every call; each call returns a new
        // settings object.
        return ImaSdkFactory.getInstance().createAdsRenderingSettings()
    }

    fun createAdsManager(
        store: PlayerStore,
        eventEmitter: EventEmitter3,
        scopeProvider: ScopeProvider,
        playerConfig: PlayerConfig,
        timeService: LiveLatencyController,
        adLoader: AdScheduler,
        adPlayer: AdPlayer,
        viewGroup: ViewGroup?,
        scheduledAdItemManager: ScheduledAdItemManager
    ): DefaultAdScheduler {
        return DefaultAdScheduler(
            store,
            eventEmitter,
            scopeProvider,
            playerConfig,
            timeService,
            adLoader,
            adPlayer,
            viewGroup,
            scheduledAdItemManager
        )
    }

    fun createStreamManager(): OffThreadDownloadHelper {
        // Each call pairs this factory with a newly created ManifestLoader.
        return OffThreadDownloadHelper(this, ManifestLoader())
    }
}
