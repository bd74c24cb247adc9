/*
 * Sequences IMA ad items against content playback. Items arrive through dispatchAd or
 * AD_BREAK_READY and wait in a FIFO queue. playNextAd moves one at a time into currentAdItem, then
 * starts it, waits for it to load, or checks its cue points against the playback time. IMA events
 * drive the rest: CONTENT_PAUSE_REQUESTED marks a break as started, and CONTENT_RESUME_REQUESTED
 * or a fetch error runs resumeAfterAd, which clears the item and moves to the next one or resumes
 * content. Play, PlaybackFinished, cast connection changes and ad view changes feed the same
 * state, and release hands every held item back to the scheduled item manager.
 */
package com.bitmovin.player.core.ads2

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdAwarePlayer
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.AD_BREAK_FETCH_ERROR
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.AD_BREAK_READY
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CLICKED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.COMPLETED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.FIRST_QUARTILE
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.MIDPOINT
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.SKIPPED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.STARTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.THIRD_QUARTILE
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue

/**
 * Also acts as an AdViewGroupObserver, so ad view changes reach update and can discard the running
 * break.
 */
internal class ImaAdPlayer(
    private val adPlayer: AdAwarePlayer,
    private val store: PlayerStore,
    private val scopeProvider: ScopeProvider,
    private val eventEmitter: EventEmitter3,
    private val playerConfig: PlayerConfig,
    private val timeService: LiveLatencyController,
    private val playbackService: PlaybackService,
    private val eventSender: AdEventTracker,
    private val scheduledAdItemManager: ScheduledAdItemManager,
) : AdPlayer, AdViewGroupObserver {
    /**
     * Main-thread scope for the cast connection collector started in init; release cancels it.
     */
    private val scope = scopeProvider.createMainScope("ImaPlayer")
    /**
     * Main-looper handler that startAdPlayback uses to run adsManager.start on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by the STARTED, RESUMED and PAUSED events and flipped by toggleAdPause, which calls
     * pause while it is true and resume while it is false.
     */
    private var adPaused: Boolean = false
    /**
     * Only discardAdForCast clears this, so the next resumeAfterAd skips starting the next ad and
     * resuming content once; that call then sets it back to true.
     */
    private var resumeAllowed: Boolean = true

    /**
     * Holds items until currentAdItem is empty. The queue is unbounded, so add in enqueueAdItem
     * returns true.
     */
    private val pendingAdItems = LinkedBlockingQueue<AdItemController>()

    /**
     * Set by PlaybackFinished and cleared by Play; while it is true, resumeContent does nothing,
     * so finished content is not restarted after a post-roll.
     */
    private var contentFinished = false
    /**
     * Once true, the listeners added by attachAdListeners drop every further IMA callback.
     */
    private var released = false
    /**
     * The one item whose ads manager is in use; while it is non-null, playNextAd leaves the queue
     * untouched.
     */
    private var currentAdItem: AdItemController? = null

    /**
     * Set by CONTENT_PAUSE_REQUESTED or setContentPauseRequested. resumeAfterAd emits
     * break-finished only while it is set, then clears it, so each break reports one finish.
     */
    private var contentPauseRequested = false

    /**
     * Registered by playNextAd on items that are still loading. On LOADED it detaches itself,
     * attaches the ad listeners and starts or checks the item. On error or destroy it drops the
     * item and advances the queue. Either way, content resumes if isAd is then false.
     */
    private val adItemListener = object : AdItemStatusCallback {
        override fun onStatusChanged(scheduledAdItem: AdItemController, adItemStatus: AdItemStatus) {
            when (adItemStatus) {
                AdItemStatus.LOADED -> {
                    scheduledAdItem.removeStateListener(this)
                    attachAdListeners(scheduledAdItem)
                    playCurrentAd()
                    if (!isAd()) resumeContent()
                }

                else -> {
                    // Statuses for which isErrorOrDestroyed is false, such as LOADING, are ignored
                    // and the listener stays attached.
                    if (adItemStatus.isErrorOrDestroyed()) {
                        scheduledAdItem.removeStateListener(this)
                        currentAdItem = null
                        playNextAd()
                        if (!isAd()) resumeContent()
                    }
                }
            }
        }
    }

    /**
     * Set by startAdIfDue when a cue point is already due and the fetch did not fail, so isAd
     * stays true while IMA fetches the break; AD_BREAK_READY and AD_BREAK_FETCH_ERROR clear it.
     */
    private var adBreakActive = false

    private var callback: SwitchBindingHost? = null

    init {
        registerPlayerEventListeners()

        // Each switch to Connecting or Connected discards the running ad.
        scope.launch {
            store.playerState.remoteConnection.stateFlow.collect {
                when (it) {
                    ConnectionState.Connecting,
                    ConnectionState.Connected,
                    -> {
                        discardAdForCast()
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    /**
     * Returns at once when there is no current item or it has no ads manager. resumeAllowed is
     * cleared before the discard, so the next resumeAfterAd neither starts a queued ad nor resumes
     * content.
     */
    private fun discardAdForCast() {
        if (currentAdItem?.adsManager == null) return
        resumeAllowed = false
        discardCurrentAd()
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdDiscarded,
                "Discarding current ad because a cast session is started. Ad playback is not supported during casting.",
            ),
        )
    }

    private fun playAdItem(adItem: AdItemController) {
        startAdPlayback(adItem)
    }

    /**
     * Items without cue points start right away; cue-point items go through startAdIfDue.
     */
    private fun playCurrentAd() {
        currentAdItem?.let {
            if (it.hasNoAdCuePoints()) {
                playAdItem(it)
            } else {
                startAdIfDue(it)
            }
        }
    }

    /**
     * Counts a break being fetched, an active item and queued items; the resume paths resume
     * content only when all three are absent.
     */
    override fun isAd(): Boolean {
        return adBreakActive ||
            currentAdItem != null ||
            pendingAdItems.isNotEmpty()
    }

    override fun pause() {
        currentAdItem?.adsManager?.pause()
    }

    override fun play() {
        currentAdItem?.adsManager?.resume()
    }

    /**
     * Holds content through store.pause with false as its second argument, before a loaded ad
     * starts or while one is loading.
     */
    private fun resumeContentKeepingState() {
        store.pause(eventEmitter, false)
    }

    private fun resumeContent() {
        if (contentFinished) return
        store.play(eventEmitter)
    }

    fun resumeContentAfterAd() {
        resumeAfterAd()
    }

    /**
     * Applies the current item's content replacement, with an info event as its callback, then
     * clears the item. The adBreak is read before it is nulled so that break-finished still
     * carries it. notifyContentResume runs whether or not break-finished was sent.
     */
    private fun resumeAfterAd() {
        currentAdItem?.let {
            it.applyReplaceContent(
                store = store,
                timeService = timeService,
                playbackService = playbackService,
            ) {
                eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
            }
        }
        val adBreak = currentAdItem?.adBreak
        currentAdItem?.adBreak = null
        currentAdItem = null
        if (contentPauseRequested) {
            contentPauseRequested = false
            eventSender.emitAdBreakFinished(adBreak)
        }
        adPlayer.notifyContentResume()

        if (resumeAllowed) {
            playNextAd()
            if (!isAd()) resumeContent()
        } else {
            AdsLogger.logger.info("Resume after ad was prevented.")
            InternalLogger.debug("Resume after ad was prevented.")
            resumeAllowed = true
        }
    }

    /**
     * Takes the queue head only when no item is active, so at most one item runs. Example: with A
     * active and B queued, dispatchAd(C) only enqueues C; B is taken when resumeAfterAd clears A.
     */
    private fun playNextAd() {
        if (currentAdItem == null && pendingAdItems.peek() != null) {
            pendingAdItems.poll()?.let { adItem ->
                currentAdItem = adItem
                // While casting with discardAdsWhileCasting set, each dequeued item is discarded
                // and the recursion repeats until the queue is empty.
                if (isCasting() && playerConfig.tweaksConfig.discardAdsWhileCasting) {
                    discardCurrentAd()
                    currentAdItem = null
                    playNextAd()
                    return
                }
                when (adItem.adItemStatus) {
                    AdItemStatus.LOADED -> {
                        // Content is held only when the item will start at once; a cue-point item
                        // that has not started is first checked against the playback time.
                        if (adItem.hasNoAdCuePoints() || adItem.isPlaybackStarted()) {
                            resumeContentKeepingState()
                        }
                        playCurrentAd()
                    }

                    // The waiting item stays in currentAdItem, so later items remain queued until
                    // adItemListener reports.
                    AdItemStatus.NOT_LOADED, AdItemStatus.LOADING -> {
                        adItem.addStateListener(adItemListener)
                        resumeContentKeepingState()
                    }

                    // A failed item is dropped and the recursion tries the next one.
                    AdItemStatus.ERROR, AdItemStatus.DESTROYED -> {
                        currentAdItem = null
                        playNextAd()
                    }

                    null -> {
                        val message = "playNextAd: The ad's current status is not explicitly handled: ${adItem.adItemStatus}"
                        InternalLogger.debug(message)
                        AdsLogger.logger.warn(message)
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    private fun isCasting(): Boolean {
        return store.playerState.remoteConnection.value.isConnectingOrConnected()
    }

    /**
     * An item that already started playback has its flag reset and is restarted directly.
     * Otherwise, if any cue point is at or before the playback time, currentAdItem is cleared and
     * adBreakActive keeps isAd true while IMA fetches the break, unless the fetch failed. If no
     * cue point is due, the item is dropped and the next queued item is tried.
     */
    private fun startAdIfDue(adItem: AdItemController) {
        if (adItem.isPlaybackStarted()) {
            adItem.resetPlaybackStarted()
            startAdPlayback(adItem)
            return
        }

        val currentTimeSec = store.playbackState.playbackTime.value
        // A duration of exactly 1.0 is treated as unknown
        val durationSec = timeService.duration.takeIf { it != 1.0 } ?: 0.0

        adItem.adsManager?.adCuePoints?.forEach { cuePoint: Float ->
            // Negative cue points mark a post-roll at the end of the content
            val target = if (cuePoint < 0) durationSec.toFloat() else cuePoint
            if (target <= currentTimeSec) {
                adBreakActive = !adItem.isFetchFailed()
                adItem.resetFetchFailed()
                currentAdItem = null
                return
            }
        }

        currentAdItem = null
        playNextAd()
    }

    /**
     * Does nothing without an ads manager; otherwise it hands the item to the callback before
     * posting start to the main thread.
     */
    private fun startAdPlayback(adItem: AdItemController) {
        adItem.adsManager?.let { adsManager ->
            callback?.setCurrentAdItem(adItem)
            ThreadingUtil.runOnMainThread(handler) {
                adsManager.start()
            }
        } ?: return
    }

    /**
     * playNextAd gives adItemListener only to items that are still loading, so items that are
     * already loaded get their IMA listeners here.
     */
    override fun dispatchAd(scheduledAdItem: AdItemController) {
        val adItemStatus = scheduledAdItem.adItemStatus
        if (adItemStatus.isErrorOrDestroyed()) {
            InternalLogger.debug("ad is not played because it has an error or is already destroyed: $scheduledAdItem")
        } else {
            if (scheduledAdItem.adItemStatus == AdItemStatus.LOADED) {
                attachAdListeners(scheduledAdItem)
            }
            enqueueAdItem(scheduledAdItem)
            playNextAd()
        }
    }

    /**
     * Both listeners check released first, so callbacks that arrive after release have no effect.
     */
    private fun attachAdListeners(adItem: AdItemController) {
        adItem.addAdErrorListener {
            if (!released) {
                handleAdError(adItem, it)
            }
        }
        adItem.addAdEventListener {
            if (!released) {
                handleAdEvent(adItem, it)
            }
        }
    }

    private fun enqueueAdItem(adItem: AdItemController): Boolean =
        pendingAdItems.add(adItem)

    /**
     * Only the current item is checked; if it cannot play in the new view, its break is discarded
     * and a warning is emitted.
     */
    override fun update(prevAdView: ViewGroup?, currentAdView: ViewGroup?) {
        val adItem = currentAdItem ?: return
        if (!adItem.canPlayAdsIn(currentAdView)) {
            discardCurrentAd()
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.AdDiscarded,
                    "Discarding current ad because the ad view group changed since the ad was loaded.",
                ),
            )
        }
    }

    /**
     * Items without cue points have their whole manager destroyed; cue-point items only drop the
     * current break, so their later cue points keep their breaks. A linear ad reference is
     * cleared. currentAdItem itself is left set.
     */
    private fun discardCurrentAd() {
        val adItem = currentAdItem ?: return
        val adsManager = adItem.adsManager ?: return

        if (adItem.hasNoAdCuePoints()) {
            adsManager.destroy()
        } else {
            adsManager.discardAdBreak()
        }

        if (adItem.ad?.isLinear == true) {
            adItem.ad = null
        }

        val message = "The IMA ad break ${adItem.adItem} was discarded."
        AdsLogger.logger.info(message)
        eventEmitter.emit(PlayerEvent.Info(message))
    }

    /**
     * Ignored while casting; otherwise content counts as not finished and a queued ad may start.
     */
    private fun onPlay(
        @Suppress("UNUSED_PARAMETER")
        event: PlayerEvent.Play,
    ) {
        if (store.playerState.remoteConnection.value.isConnectingOrConnected()) {
            return
        }

        contentFinished = false
        playNextAd()
    }

    private fun registerPlayerEventListeners() {
        eventEmitter.on(PlayerEvent.Play::class, ::onPlay)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
    }

    private fun sendAdBreakStarted() {
        eventSender.emitAdBreakStarted(currentAdItem?.adBreak)
    }

    private fun buildAdError(adItem: AdItem, error: AdError, adConfig: AdConfig?): PlayerEvent.AdError {
        return PlayerEvent.AdError(
            adItem,
            error.errorCodeNumber,
            error.message,
            adConfig,
        )
    }

    /**
     * Ignored while casting; marks content finished so resumeContent becomes a no-op, then tries
     * the queue, which lets a post-roll run.
     */
    private fun onPlaybackFinished(
        @Suppress("UNUSED_PARAMETER")
        event: PlayerEvent.PlaybackFinished,
    ) {
        if (store.playerState.remoteConnection.value.isConnectingOrConnected()) {
            return
        }

        contentFinished = true
        playNextAd()
    }

    /**
     * The item's adBreak is passed as the ad config of the error event.
     */
    private fun handleAdError(scheduledAdItem: AdItemController, event: AdErrorEvent) {
        val adItem = scheduledAdItem.adItem
        val adError = event.error

        eventSender.emitAdError(
            errorEvent = buildAdError(adItem, adError, scheduledAdItem.adBreak),
        )
    }

    /**
     * The first when drives the break flow; the second reports quartiles separately.
     */
    private fun handleAdEvent(adItem: AdItemController, event: AdEvent) {
        InternalLogger.debug("AdEvent: $adItem; ${event.type}")

        when (event.type) {
            CONTENT_PAUSE_REQUESTED -> {
                sendAdBreakStarted()
                this.contentPauseRequested = true
            }

            CONTENT_RESUME_REQUESTED -> resumeAfterAd()

            // The ready item is queued again and started through playNextAd, since startAdIfDue
            // had cleared currentAdItem while the break was being fetched.
            AD_BREAK_READY -> {
                adBreakActive = false
                enqueueAdItem(adItem)
                playNextAd()
            }

            // A failed fetch ends the break through the same path as a normal resume.
            AD_BREAK_FETCH_ERROR -> {
                adBreakActive = false
                resumeAfterAd()
            }

            // applyAdContent stores the converted ad on currentAdItem before emitAdStarted reads
            // that item.
            STARTED -> {
                adPaused = true
                event.ad.let { imaAd ->
                    applyAdContent(event)
                    eventSender.emitAdStarted(
                        adDuration = imaAd.duration,
                        skipTimeOffset = imaAd.skipTimeOffset,
                        scheduledAdItem = currentAdItem,
                    )
                }
            }

            // The ad reference is cleared once the ad finishes, so skip and discardCurrentAd no
            // longer see a linear ad.
            COMPLETED -> {
                eventSender.emitAdFinished(currentAdItem)
                currentAdItem?.ad = null
            }

            SKIPPED -> {
                eventSender.emitAdSkipped(currentAdItem)
                currentAdItem?.ad = null
            }

            CLICKED -> {
                eventSender.emitAdClicked(currentAdItem?.ad?.clickThroughUrl)
            }

            AdEvent.AdEventType.TAPPED -> toggleAdPause(adItem)
            AdEvent.AdEventType.RESUMED -> adPaused = true
            AdEvent.AdEventType.PAUSED -> adPaused = false

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                // The finished item is handed back to the manager, which destroys it.
                scheduledAdItemManager.releaseAdBreak(adItem)
            }

            else -> {}
        }

        when (event.type) {
            MIDPOINT -> eventSender.emitAdQuartile(AdQuartile.MidPoint)
            FIRST_QUARTILE -> eventSender.emitAdQuartile(AdQuartile.FirstQuartile)
            THIRD_QUARTILE -> eventSender.emitAdQuartile(AdQuartile.ThirdQuartile)
            else -> {
                // no-op
            }
        }
    }

    /**
     * Converts the IMA ad with the current item's source config and emits conversion messages as
     * warnings; a null event ad stores null.
     */
    private fun applyAdContent(event: AdEvent) {
        val sourceConfig = currentAdItem?.sourceConfig
        val ad = event.ad?.let { fromImaAd(it, sourceConfig) { message ->
            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
        } }
        currentAdItem?.ad = ad
    }

    fun setCallback(callback: SwitchBindingHost) {
        this.callback = callback
    }

    /**
     * released is set first so that late IMA callbacks are ignored; then the listeners are
     * removed, the scope is cancelled, and the current item and every queued item are handed to
     * releaseAdBreak. currentAdItem is not cleared.
     */
    override fun release() {
        released = true
        unregisterPlaybackListeners()
        scope.cancel()
        val adItem = currentAdItem

        if (adItem != null) {
            scheduledAdItemManager.releaseAdBreak(adItem)
        }

        drainPendingAds()
    }

    private fun unregisterPlaybackListeners() {
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onPlaybackFinished)
    }

    private fun drainPendingAds() {
        while (pendingAdItems.peek() != null) {
            pendingAdItems.poll()?.let {
                scheduledAdItemManager.releaseAdBreak(it)
            }
        }
    }

    private fun toggleAdPause(adItem: AdItemController) {
        if (adPaused) adItem.adsManager?.pause() else adItem.adsManager?.resume()
        adPaused = !adPaused
    }

    /**
     * Does nothing without a current item or ads manager; after skipping, a linear ad reference is
     * cleared.
     */
    override fun skip() {
        val adItem = currentAdItem ?: return
        adItem.adsManager?.skip() ?: return

        if (adItem.ad?.isLinear == true) {
            adItem.ad = null
        }
    }

    /**
     * Lets other code mark content as paused for a break, so the next resumeAfterAd emits
     * break-finished.
     */
    fun setContentPauseRequested() {
        contentPauseRequested = true
    }
}
