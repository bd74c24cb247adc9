package com.bitmovin.player.core.ads2

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.connection.isConnectedOrDisconnecting
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.media2.ComponentFactory
import com.bitmovin.player.core.media2.secondsToMillisLong
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.livedge.LiveLatencyController as TimeService
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Manages ad loading with IMA.
 * This controller handles creating, initializing, and releasing AdsLoader objects for ad loading.
 *
 * @param context application context
 * @param store player store
 * @param eventEmitter public event emitter
 * @param configService configuration service
 * @param timeService time service
 * @param adPlayer video ad player
 * @param dependencyCreator player internal dependency factory
 * @param adViewGroup view group to render ads
 */
internal class ImaAdsController(
    private val context: Context,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val configService: ConfigService,
    private val timeService: TimeService,
    private val adPlayer: VideoAdPlayer,
    private val dependencyCreator: ComponentFactory,
    adViewGroup: ViewGroup?,
) : AdScheduler, AdViewGroupObserver {
    private var callback: AdItemLoadListener? = null
    private var adViewGroup = adViewGroup
    /**
     * One loader per pending request, keyed by its session so the IMA callbacks can find and
     * release the loader that served them.
     */
    private val adsLoaders = mutableMapOf<AdBreakSession, AdsLoader>()
    /**
     * The same listener instances are added to every loader, so releaseAdsLoader can remove
     * exactly these objects again.
     */
    private val adsLoadedListener: AdsLoader.AdsLoadedListener =
        AdsLoader.AdsLoadedListener { onAdsManagerLoaded(it) }
    private val adErrorListener: AdErrorEvent.AdErrorListener = AdErrorEvent.AdErrorListener { onAdError(it) }
    /**
     * IMA polls this provider, so each call reads the current playback position rather than a
     * value captured at request time.
     */
    private val contentProgressProvider = ContentProgressProvider { videoProgressUpdate }
    /**
     * Built once at construction, so the beforeInitialization hook runs a single time and every
     * loader shares these settings.
     */
    private val imaSdkSettings: ImaSdkSettings = createImaSdkSettings()

    override fun update(oldAdViewGroup: ViewGroup?, newAdViewGroup: ViewGroup?) {
        // Only affects loaders created after this call; requests already in flight keep the
        // display container they were built with.
        adViewGroup = newAdViewGroup
    }

    /**
     * Schedule an ad.
     * @param scheduledAdItem adItem to start
     */
    override fun schedule(scheduledAdItem: AdItemController) {
        scheduledAdItem.state = AdItemStatus.LOADING
        // The session travels as the request's user context and comes back on both the loaded and
        // the error callback, tying the result to this ad item.
        val session = AdBreakSession(scheduledAdItem)

        val request = ImaSdkFactory.getInstance().createAdsRequest()
        val adSource = scheduledAdItem.adItem.sources[scheduledAdItem.adIndex]
        request.adTagUrl = adSource.tag
        request.userRequestContext = session
        request.contentProgressProvider = contentProgressProvider
        // The source timeout is in seconds; IMA expects milliseconds, e.g. 5.0 becomes 5000 and
        // then 5000.0f.
        request.vastLoadTimeout = adSource.vastLoadTimeout.secondsToMillisLong().toFloat()

        // Sets a provisional ad break on the item before the request is sent, so listeners of
        // AdManifestLoad see a config.
        ImaAdsUtils.emitAdManifestLoad(scheduledAdItem, eventEmitter)

        val adsLoader: AdsLoader = createAdsLoader()
        // Registered before requestAds so that a callback arriving quickly can still find and
        // release this loader.
        adsLoaders[session] = adsLoader
        // The item is marked available only when a view group exists; without one the request uses
        // an audio-only container.
        scheduledAdItem.isAvailable = adViewGroup != null
        adsLoader.requestAds(request)

        val msg = "request ad: ${request.adTagUrl} $scheduledAdItem"
        InternalLogger.debug(msg)
        ImaAdsUtils.logger.info(msg)
    }

    /**
     * Releases all pending ads loaders.
     */
    override fun start() {
        // Copies the keys first because releaseAdsLoader removes entries from the map while it is
        // being walked.
        adsLoaders.keys.toList().forEach { session ->
            releaseAdsLoader(session)
        }
    }

    /**
     * Set the listener that will receive ad load result.
     * @param listener ad load listener
     */
    override fun setListener(listener: AdItemLoadListener?) {
        callback = listener
    }

    /**
     * Initializes the loaded [AdsManager] and attaches it and the resulting ad break to the scheduled ad item.
     * @param adsManagerLoadedEvent IMA provides an AdsManager to the listener
     */
    private fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        // The cast holds because schedule always sets an AdBreakSession as the user context.
        val session = adsManagerLoadedEvent.userRequestContext as AdBreakSession
        val adItem = session.adBreak
        val timeToRequestMs = System.currentTimeMillis() - session.createdAt

        val adsManager = adsManagerLoadedEvent.adsManager
        // The configured callback sees the manager before it is initialised and before it is
        // attached to the item.
        notifyAdsManagerAvailable(adsManager)
        val adsRenderingSettings = dependencyCreator.createAdsRenderingSettings2()
        ImaAdsUtils.configureRenderingSettings(adsRenderingSettings, configService.get().advertisingConfig.imaUiElements)
        adsManager.init(adsRenderingSettings)
        adItem.adsManager = adsManager

        if (adItem.hasNoAdCuePoints()) {
            // A duration of -1.0 means it is not known yet and is treated as 0.0 for the break.
            val duration: Double = timeService.duration.let { if (it == -1.0) 0.0 else it }
            // With no cue points the response is handled as a single VAST break; otherwise IMA
            // supplies the VMAP schedule.
            val adBreak = DefaultImaAdBreak(adItem, duration, AdTagType.Vast)
            adItem.adConfig = adBreak
            adItem.adBreak = adBreak
        } else {
            adItem.adConfig = BaseImaAdBreakConfig(adItem, AdTagType.Vmap)
        }

        eventEmitter.emit(PlayerEvent.AdManifestLoaded(adItem.adConfig, adItem.adBreak, timeToRequestMs))

        val msg = "loaded ad: ${adItem.adItem.sources[adItem.adIndex].tag}"
        InternalLogger.debug(msg)
        ImaAdsUtils.logger.info(msg)

        adItem.state = AdItemStatus.LOADED
        // Runs after the item is marked LOADED; releasing drops the listeners, so no further
        // callbacks reach this item.
        releaseAdsLoader(session)
    }

    /**
     * Creates the [AdsLoader]. After it gets created it will be immediately used to request a list of ads.
     * After a request is fulfilled the loader should be released.
     */
    private fun createAdsLoader(): AdsLoader {
        val adDisplayContainer = createAdDisplayContainer()

        val adsLoader =
            ImaSdkFactory.getInstance().createAdsLoader(context, imaSdkSettings, adDisplayContainer).apply {
                addAdErrorListener(adErrorListener)
                addAdsLoadedListener(adsLoadedListener)
            }

        InternalLogger.debug("created AdsLoader: $adsLoader")
        return adsLoader
    }

    private fun createAdDisplayContainer(): AdDisplayContainer {
        val adDisplayContainer = adViewGroup.let { container ->
            if (container == null) {
                eventEmitter.emit(PlayerEvent.Info("Prepare IMA for audio ads"))
                ImaSdkFactory.createAudioAdDisplayContainer(context, adPlayer)
            } else {
                eventEmitter.emit(PlayerEvent.Info("Prepare IMA for video ads"))
                ImaSdkFactory.createAdDisplayContainer(container, adPlayer)
            }
        }

        // Companion slots are attached only when the config provides companion containers.
        configService.get().advertisingConfig.companionAdContainers?.let { companions ->
            adDisplayContainer.companionSlots = ImaAdsUtils.toCompanionSlots(companions)
        }

        return adDisplayContainer
    }

    /**
     * Create [ImaSdkSettings]
     */
    private fun createImaSdkSettings(): ImaSdkSettings {
        val imaSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        // The user hook runs first, so the player type, version, auto play and debug values set
        // below always override it.
        configService.get().advertisingConfig.beforeInitialization?.beforeInitialization(imaSettings)

        imaSettings.playerType = "bitmovin-player-android"
        imaSettings.playerVersion = "3.44.0"
        // Auto play is off, so each ad break starts only when the player decides to start it.
        imaSettings.autoPlayAdBreaks = false
        imaSettings.isDebugMode = false
        return imaSettings
    }

    /**
     * Notify that ad block cannot be loaded because of an error.
     * @param adErrorEvent adError object
     */
    private fun onAdError(adErrorEvent: com.google.ads.interactivemedia.v3.api.AdErrorEvent) {
        val session = adErrorEvent.userRequestContext as AdBreakSession
        // The loader is released before the callback, so a retry made from the listener does not
        // meet a stale loader.
        releaseAdsLoader(session)

        val adItem = session.adBreak
        val adBreak = BaseImaAdBreakConfig(adItem, AdTagType.Unknown)
        callback?.onAdLoadFailed(
            adItem,
            adErrorEvent.error.errorCodeNumber,
            adErrorEvent.error.message,
            adBreak,
        )
    }

    /**
     * Retrieve the current video progress in milliseconds.
     *
     * Currently it is used as the callback for IMA's [ContentProgressProvider].
     */
    private val videoProgressUpdate: VideoProgressUpdate
        get() = when {
            // While connected or disconnecting, content time is not reported unless ads are
            // discarded while casting.
            !shouldDiscardAdsWhileCasting() && store.playerState.connectionState.value.isConnectedOrDisconnecting -> {
                VideoProgressUpdate.VIDEO_TIME_NOT_READY
            }

            // An unknown duration (-1.0) is reported as not ready rather than as zero.
            timeService.duration == -1.0 -> {
                VideoProgressUpdate.VIDEO_TIME_NOT_READY
            }

            else -> {
                VideoProgressUpdate(
                    store.playbackState.currentTime.value.secondsToMillisLong(),
                    timeService.duration.secondsToMillisLong(),
                )
            }
        }

    private fun shouldDiscardAdsWhileCasting(): Boolean {
        return configService.get().tweaksConfig.discardAdsWhileCasting
    }

    private fun releaseAdsLoader(session: AdBreakSession) {
        // Releasing an unknown or already released session does nothing.
        adsLoaders.remove(session)?.let {
            it.removeAdErrorListener(adErrorListener)
            it.removeAdsLoadedListener(adsLoadedListener)
            InternalLogger.debug("release AdsLoader: $it, AdItem: ${session.adBreak.adItem}")
        }
    }

    private fun notifyAdsManagerAvailable(adsManager: AdsManager?) {
        configService.get().advertisingConfig.adsManagerAvailableCallback?.onAdsManagerAvailable(adsManager)
    }

    /**
     * Release resources and invalidate the object.
     *
     * After release you need to create a new instance for further usage.
     */
    override fun release() {
        // Release only drops pending loaders, the same as start.
        start()
    }
}
