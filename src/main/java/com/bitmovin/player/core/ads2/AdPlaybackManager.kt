/*
 * Builds and drives a lazily created ad playback stack: one shared video ad player, an ad
 * container view, a router over per-source ad loaders, a manager over per-source ad players and a
 * scheduler. Construction registers handlers for ad break and playback-finished events, then
 * schedules any ads from the player config. The stack is built on the first ad to schedule,
 * whether configured or passed to scheduleAd. While a break runs, an event filter hides content
 * playback events. Control calls do nothing until the stack exists or once disposed, and the
 * getters fall back to defaults.
 */
package com.bitmovin.player.core.ads2

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdAwarePlayer
import com.bitmovin.player.core.ads.ImaVideoAdPlayer
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.factory.DefaultDeficiencyService
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.media2.getComponentFactory
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.state.PlayerStore

internal class AdPlaybackManager(
    private val scopeProvider: ScopeProvider,
    private val context: Context,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val configService: ConfigService,
    private val timeService: LiveLatencyController,
    private val playbackService: PlaybackService,
    private val adPlaybackEventSender: AdPlaybackObserver,
    private val adViewGroupHolder: AdViewGroupHolder,
    private val scheduledAdItemManager: ScheduledAdItemManager,
) : AdsConfigProvider, AdObservable {

    /**
     * Null until initializeAdPlayback completes and again after release; isAdPlaybackInitialized
     * reads it, together with disposed, as the initialization flag.
     */
    private var videoAdPlayer: AdAwarePlayer? = null

    /**
     * This and the next three lateinit fields are set only in initializeAdPlayback, so reading
     * them earlier throws; every use sits behind isAdPlaybackInitialized.
     */
    private lateinit var adViewHandler: AdVideoView

    private lateinit var adScheduler: AdScheduler2

    private lateinit var adLoader: com.bitmovin.player.core.ads2.AdScheduler

    private lateinit var adPlayer: com.bitmovin.player.core.ads2.AdPlayer

    private val adComponentFactory = getComponentFactory()

    /**
     * Turns load failures reported by the loader router into AdError events; the ad item is null
     * when no controller is passed.
     */
    private val adEventListener = AdItemLoadListener { adItemController, errorCode, errorMessage, adSource ->
        eventEmitter.emit(
            PlayerEvent.AdError(
                adItemController?.adItem,
                errorCode,
                errorMessage,
                adSource,
            ),
        )
    }

    /**
     * One warning sink shared by every ad break this manager creates.
     */
    private val warningHandler = DefaultDeficiencyService(context, eventEmitter)

    /**
     * Components that follow the ad view group; notifyObservers fans changes out to them, and
     * release clears the list.
     */
    override var observers: List<AdViewGroupObserver> = emptyList()

    private val playerConfig get() = configService.playerConfig

    /**
     * Set once by dispose; after that the event handlers return early and every initialization
     * check fails.
     */
    private var disposed = false

    init {
        adViewGroupHolder.setViewGroupListener(::notifyObservers)

        eventEmitter.on(PlayerEvent.AdBreakStarted::class, ::onAdBreakStarted)
        eventEmitter.on(PlayerEvent.AdBreakFinished::class, ::onAdBreakFinished)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)

        // Runs after the subscriptions above, so the handlers are in place before any configured
        // ad is scheduled.
        scheduleAds()
    }

    private fun scheduleAds() {
        val schedule = configService.playerConfig.advertisingConfig.schedule

        // With no configured ads nothing is built; a later scheduleAd call builds the stack on
        // demand.
        if (schedule.isEmpty()) {
            return
        }

        initializeAdPlayback()
        // Each configured AdItem becomes one ad break controller, scheduled in config order.
        schedule
            .map { scheduledAdItemManager.createAdBreak(it, warningHandler) }
            .forEach { adScheduler.schedule(it) }
    }

    private fun initializeAdPlayback() {
        // Idempotent: a second call while the player exists returns here, so scheduleAd can call
        // it every time.
        if (isAdPlaybackInitialized()) {
            return
        }
        val videoAdPlayer = adComponentFactory.createAdPlayer(context)
        // The new ad player starts with the content's volume and mute state.
        videoAdPlayer.setVolume(store.playerState.volume.value.value)

        if (store.playerState.volume.value.muted) {
            videoAdPlayer.mute()
        }

        val adVideoView = adComponentFactory.createAdContainer(
            context,
            videoAdPlayer,
            adViewGroupHolder.viewGroup,
        )
        addObserver(adVideoView)
        adViewHandler = adVideoView

        // Per-source loaders sit behind one router, which reports errors through adEventListener.
        adLoader = AdLoaderRouter(createAdLoaders(videoAdPlayer), eventEmitter).apply {
            setListener(adEventListener)
        }

        val players: Map<AdSourceType, com.bitmovin.player.core.ads2.AdPlayer> =
            createAdPlayers(videoAdPlayer)
        adPlayer = DefaultAdPlayerManager(players, eventEmitter)

        // The scheduler gets the loader router and player manager built above, so they must be
        // created first.
        val adScheduler = adComponentFactory.createAdsManager(
            store,
            eventEmitter,
            scopeProvider,
            playerConfig,
            timeService,
            adLoader,
            adPlayer,
            adViewGroupHolder.viewGroup,
            scheduledAdItemManager,
        )
        addObserver(adScheduler)
        this.adScheduler = adScheduler

        // Playback callbacks from the shared video ad player go to adPlaybackEventSender.
        videoAdPlayer.addAdPlaybackObserver(adPlaybackEventSender)

        eventEmitter.emit(PlayerEvent.Info("Initialize ad playback components"))
        // Assigned last, so if any step above throws, the manager still counts as uninitialized
        // and the next call rebuilds.
        this.videoAdPlayer = videoAdPlayer
    }

    private fun releaseAdPlayback() {
        if (!isAdPlaybackInitialized()) {
            return
        }

        // Higher-level components are released before the shared video ad player they use is
        // destroyed.
        adLoader.release()
        adScheduler.release()
        adPlayer.release()

        videoAdPlayer?.destroy()
        videoAdPlayer = null
        // Detaches the container from the view group before releasing it.
        adViewHandler.update(adViewGroupHolder.viewGroup, null)
        adViewHandler.release()

        // Stops view group changes from reaching components that were just released.
        observers = emptyList()
    }

    override fun dispose() {
        adViewGroupHolder.setViewGroupListener(null)
        eventEmitter.apply {
            off(::onAdBreakStarted)
            off(::onAdBreakFinished)
            off(::onPlaybackFinished)
        }
        releaseAdPlayback()
        scheduledAdItemManager.dispose()
        // Set last, so releaseAdPlayback above still sees an initialized stack and tears it down.
        disposed = true
    }

    override fun pause() {
        if (!isAdPlaybackInitialized()) {
            return
        }

        adPlayer.pause()
    }

    override fun play() {
        if (!isAdPlaybackInitialized()) {
            return
        }

        adPlayer.play()
        // The scheduler is told about play only after the ad player has resumed.
        adScheduler.onPlay()
    }

    override fun scheduleAd(adItem: AdItem) {
        // Builds the stack if needed, so scheduling works even when the config listed no ads.
        initializeAdPlayback()
        adScheduler.schedule(scheduledAdItemManager.createAdBreak(adItem, warningHandler))
    }

    override fun skipAd() {
        if (!isAdPlaybackInitialized()) {
            return
        }

        adPlayer.skip()
    }

    /**
     * Both players share the one video ad player; only the IMA player also follows view group
     * changes.
     */
    private fun createAdPlayers(videoAdPlayer: AdAwarePlayer): Map<AdSourceType, com.bitmovin.player.core.ads2.AdPlayer> {
        val progressiveAdPlayer = createAdManagerWithHandler(
            videoAdPlayer = videoAdPlayer,
            store = store,
            scopeProvider = scopeProvider,
            eventEmitter = eventEmitter,
            timeService = timeService,
            playbackService = playbackService,
            scheduledAdItemManager = scheduledAdItemManager,
            handler = adComponentFactory.createMainHandler(),
        )

        val imaAdPlayer = createAdManager(
            videoAdPlayer = videoAdPlayer,
            store = store,
            scopeProvider = scopeProvider,
            eventEmitter = eventEmitter,
            playerConfig = playerConfig,
            timeService = timeService,
            playbackService = playbackService,
            scheduledAdItemManager = scheduledAdItemManager,
        )
        addObserver(imaAdPlayer)

        return mapOf(
            AdSourceType.Progressive to progressiveAdPlayer,
            AdSourceType.Ima to imaAdPlayer,
        )
    }

    override fun notifyObservers(oldVal: ViewGroup?, newVal: ViewGroup?) {
        for (observer in observers) {
            observer.update(oldVal, newVal)
        }
    }

    private fun onAdBreakStarted(adBreakStarted: PlayerEvent.AdBreakStarted) {
        if (disposed) {
            return
        }

        // From now until the break ends, Play, Playing, Paused and TimeChanged events are dropped.
        eventEmitter.addEventFilter(::filterOutPlaybackEvents)
    }

    private fun onAdBreakFinished(adBreakFinished: PlayerEvent.AdBreakFinished) {
        if (disposed) {
            return
        }

        // Unloads ad media, then lets content playback events through again.
        videoAdPlayer?.unload()
        eventEmitter.removeEventFilter(::filterOutPlaybackEvents)
    }

    private fun onPlaybackFinished(playbackFinished: PlayerEvent.PlaybackFinished) {
        if (disposed) {
            return
        }

        // Do not signal the ad player that the content finished if the content
        // is finished on the receiver and we do not discard the remaining ads.
        if (store.playerState.castState.value.isConnectingOrConnected &&
            !playerConfig.tweaksConfig.discardAdsWhileCasting
        ) {
            return
        }
        // Outside the casting case above, this tells the ad player that content ended.
        videoAdPlayer?.notifyContentComplete()
    }

    /**
     * The IMA loader gets the shared player wrapped in ImaVideoAdPlayer; the progressive loader
     * does not take the player.
     */
    private fun createAdLoaders(videoAdPlayer: AdAwarePlayer): Map<AdSourceType, AdScheduler> {
        val progressiveAdManager = createAdsSettings()
        val imaAdManager = createAdsManager(
            context = context,
            store = store,
            eventEmitter = eventEmitter,
            configService = configService,
            timeService = timeService,
            adsPlayer = ImaVideoAdPlayer(videoAdPlayer),
            componentFactory = adComponentFactory,
            viewGroup = adViewGroupHolder.viewGroup,
        )
        addObserver(imaAdManager)

        return mapOf(
            AdSourceType.Progressive to progressiveAdManager,
            AdSourceType.Ima to imaAdManager,
        )
    }

    private fun isAdPlaybackInitialized(): Boolean {
        return !disposed && videoAdPlayer != null
    }

    override val currentTime: Double
        get() = videoAdPlayer?.currentTime ?: 0.0

    /**
     * Reports -1.0 when no ad player exists, unlike currentTime, which falls back to 0.0.
     */
    override val duration: Double
        get() = videoAdPlayer?.duration ?: -1.0

    override fun hasScheduledAds(): Boolean {
        // False before initialization or after dispose, without touching the lateinit scheduler.
        return isAdPlaybackInitialized() && adScheduler.hasScheduledAds()
    }

    override val isAd: Boolean
        get() = isAdPlaybackInitialized() && adPlayer.isAd

    override val isPaused: Boolean
        get() = videoAdPlayer?.isPaused ?: false

    override val isPlaying: Boolean
        get() = videoAdPlayer?.isPlaying ?: false

    override fun mute() {
        videoAdPlayer?.mute()
    }

    override fun setVolume(value: Int) {
        videoAdPlayer?.setVolume(value)
    }

    override fun unmute() {
        videoAdPlayer?.unmute()
    }
}
