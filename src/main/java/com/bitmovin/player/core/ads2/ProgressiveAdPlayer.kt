package com.bitmovin.player.core.ads2

import android.os.Handler
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.AdAwarePlayer
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play
import java.util.Queue
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Progressive implementation of the [AdPlayer] interface.
 *
 * Queued ad items are played one after another.
 */
internal class ProgressiveAdPlayer(
    private val adPlayer: AdAwarePlayer,
    private val mainHandler: Handler,
    private val store: PlayerStore,
    scopeProvider: ScopeProvider,
    private val timeService: LiveLatencyController,
    private val playbackService: PlaybackService,
    private val eventSender: AdEventEmitter,
    private val eventEmitter: EventEmitter3,
    private val scheduledAdItemManager: ScheduledAdItemManager
) : AdPlayer {
    /**
     * The scope is cancelled in release(), which also stops the connection-state collector started
     * in init.
     */
    private val scope = scopeProvider.createMainScope(name = "ProgressiveAdPlayer")

    /**
     * Items wait here until currentAdItem is null; playNextAdItem takes at most one at a time, in
     * insertion order.
     */
    private val pendingAdItems: Queue<AdItemController> = LinkedBlockingQueue()
    private var currentAdItem: AdItemController? = null

    init {
        scope.launch {
            // Both Connecting and Connected discard the running ad, so ad playback stops as soon
            // as a cast session begins to form.
            store.playerState.remoteConnection.stateFlow.collect { connectionState ->
                when (connectionState) {
                    ConnectionState.Connected, ConnectionState.Connecting -> discardAdOnCast()
                    else -> Unit
                }
            }
        }
    }

    /**
     * The status payload is ignored; onAdItemLoaded reads adItemStatus from the item itself.
     */
    private val adItemListener = AdItemStatusCallback { scheduledAdItem, _ -> onAdItemLoaded(scheduledAdItem) }

    private fun hideContent() = store.pause(eventEmitter, false)
    private fun showContent() = store.play(eventEmitter)

    /**
     * Retrieves the next ad in the queue.
     */
    private fun playNextAdItem() {
        // Only one item is current at a time; new items stay queued until the current one is
        // finished or released.
        if (currentAdItem != null) return
        val nextAdItem = pendingAdItems.poll() ?: return

        // Items that are NOT_LOADED or LOADING still become current, and the listener starts them
        // once they report LOADED.
        when (nextAdItem.adItemStatus) {
            AdItemStatus.LOADED -> {
                nextAdItem.addStateListener(adItemListener)
                hideContent()
                startAd(adPlayer, nextAdItem)
            }

            AdItemStatus.NOT_LOADED, AdItemStatus.LOADING -> nextAdItem.addStateListener(adItemListener)
            AdItemStatus.ERROR, AdItemStatus.DESTROYED -> {
                // This ad failed to load or it was destroyed. Try playing the next one in the queue.
                nextAdItem.removeStateListener(adItemListener)
                // Recurses past every failed or destroyed item; the return keeps the failed item
                // from becoming current.
                playNextAdItem()
                return
            }

            else -> Unit
        }

        // Set even before the ad starts, so isAd() stays false until ad is filled in by
        // sendAdBreakEvents.
        currentAdItem = nextAdItem
    }

    /**
     * Resets the ad and ad break objects of the current ad item.
     */
    private fun resetCurrentAdItem() {
        currentAdItem?.apply {
            ad = null
            adBreak = null
        }
    }

    private fun stopAdPlayback() {
        // Send final events for current ad item before dismissing for good
        sendAdBreakEvents()

        // A later source load on the ad player must not trigger this again.
        adPlayer.off(::onSourceLoad)
        // sendAdBreakEvents must run first so that ad is non-null, and therefore isAd() is true,
        // before startAdBreak is emitted.
        playAd(adPlayer, mainHandler)

        currentAdItem?.let { eventSender.startAdBreak(it) }
    }

    /**
     * Pauses ad playback if an ad is playing. Otherwise nothing is executed.
     */
    override fun pause() {
        if (!isAd()) return
        pauseAd(adPlayer, mainHandler)
    }

    /**
     * Continues ad playback if an ad is playing. Otherwise nothing is executed.
     */
    override fun play() {
        if (!isAd()) return
        playAd(adPlayer, mainHandler)
    }

    /**
     * Skips the current ad item if it is playing already.
     */
    override fun skip() {
        if (!isAd()) return
        pauseAd(adPlayer, mainHandler)
        finishAdItem(playNextAdItem = true)
    }

    /**
     * Automatically skips to the next ad in the queue when the ad playback has finished.
     */
    private fun onPlaybackFinished(finished: PlaybackFinished) {
        if (!isAd()) return
        finishAdItem(playNextAdItem = true)
    }

    /**
     * Prevents further ad playback and discards any ad that is currently being played
     * when the player starts a cast session.
     */
    private fun discardAdOnCast() {
        if (!isAd()) return
        pauseAd(adPlayer, mainHandler)

        // Send warning message that the ad has been discarded
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdDiscarded,
                "Discarding current ad because a cast session is started. Ad playback is not supported during casting.",
            ),
        )

        // During casting the queue is not advanced, and content is not resumed here.
        finishAdItem(playNextAdItem = false)
    }

    /**
     * Sets ad break and ad data on the current ad item, which is required to send events with
     * the correct ad information.
     */
    private fun sendAdBreakEvents() {
        currentAdItem?.apply {
            // The ad and its break share one random ID that is new on every start, so the same
            // item gets a different ID each time it plays.
            val adId = UUID.randomUUID().toString()
            val duration = adPlayer.duration
            val adUrl = getSourceTag()
            val defaultLinearAd = DefaultLinearAd(
                id = adId,
                mediaFileUrl = adUrl,
                duration = duration,
            )
            ad = defaultLinearAd
            adBreak = DefaultAdBreak(
                id = adId, // Reuses the ID of the ad.
                scheduleTime = resolveTime(timeService.duration),
                ads = listOfNotNull(ad),
                replaceContentDuration = adConfig.replaceContentDuration,
            )
        }
    }

    /**
     * Stops the current ad when the ad player has loaded a source.
     */
    private fun onSourceLoad(load: SourceEvent.Loaded) = stopAdPlayback()

    /**
     * Attempts to start playing the [AdItemController] if loading is complete. If an [AdItemController] in
     * the queue fails to load, the next ad in the queue will be played.
     */
    private fun onAdItemLoaded(adItem: AdItemController) {
        val status = adItem.adItemStatus
        when {
            status == AdItemStatus.LOADED -> {
                // Content is paused before the ad source is posted to the main thread, so the two
                // never play together.
                hideContent()
                startAd(adPlayer, adItem)
            }
            status.isErrorOrDestroyed() -> {
                // Loading failed, try to play the next ad in the queue.
                releaseCurrentAdItem()
                // If the queue is empty, isAd() is false, so content resumes.
                playNextAdItem()

                // Show content if there is no other ad to play.
                if (!isAd()) showContent()
            }
        }
    }

    /**
     * Adds an ad item to the queue for playback and attempts to process the queue.
     */
    override fun dispatchAd(scheduledAdItem: AdItemController) {
        // Items that are already failed or destroyed never enter the queue.
        if (scheduledAdItem.adItemStatus.isErrorOrDestroyed()) {
            InternalLogger.debug("ad is not played because it has an error or is already destroyed: $scheduledAdItem")
            return
        }
        enqueueAdItem(scheduledAdItem)
        playNextAdItem()
    }

    /**
     * Adds an item to the queue for playback.
     */
    private fun enqueueAdItem(adItem: AdItemController) {
        pendingAdItems.add(adItem)
    }

    /**
     * Finishes and releases the ad item and maybe continues with the next one.
     */
    private fun finishAdItem(playNextAdItem: Boolean) {
        val currentAdItem = currentAdItem ?: return

        // These listeners must be removed before release so that a late error or finish event
        // cannot reach an item that has been released.
        adPlayer.off(currentAdItem.errorEventListener)
        adPlayer.off(::onPlaybackFinished)

        currentAdItem.applyReplaceContent(
            store = store,
            timeService = timeService,
            playbackService = playbackService,
            onApplied = { eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement.")) },
        )

        // The finished events are sent before the release, which clears the item's ad and
        // adBreak, destroys it and clears currentAdItem.
        eventSender.finishAdBreak(currentAdItem)
        releaseCurrentAdItem()
        adPlayer.notifyContentResume()

        if (playNextAdItem) {
            playNextAdItem()
            // Content resumes only when no further ad started; if the next item is still loading,
            // isAd() is false and content plays meanwhile.
            if (!isAd()) {
                showContent()
            }
        }
    }

    /**
     * Releases the current ad item and resets the current ad item controller.
     */
    private fun releaseCurrentAdItem() {
        val currentAdItem = currentAdItem ?: return

        // The item goes back to the manager with ad and adBreak cleared, and the manager destroys
        // it.
        currentAdItem.removeStateListener(adItemListener)
        adPlayer.off(currentAdItem.errorEventListener)
        currentAdItem.clearErrorListeners()
        resetCurrentAdItem()
        // Destroy the ad item and drop it from the manager.
        scheduledAdItemManager.releaseAdBreak(currentAdItem)
        this.currentAdItem = null
    }

    /**
     * Starts the ad item on the main thread.
     */
    private fun startAd(adPlayer: AdAwarePlayer, adItem: AdItemController) {
        // Posted to the main handler, so the listeners are registered and the URL is loaded later,
        // not in this call.
        mainHandler.post {
            startAdItem(
                adPlayer,
                owner = this@ProgressiveAdPlayer,
                adItem = adItem,
            )
        }
    }

    /**
     * Registers the ad playback listeners on the player and loads the source of the ad item.
     */
    private fun startAdItem(
        player: AdAwarePlayer,
        owner: ProgressiveAdPlayer,
        adItem: AdItemController,
    ) {
        // Registered before loadUrl so that the Loaded event of this very load is caught and turns
        // into stopAdPlayback.
        player.on(SourceEvent.Loaded::class, owner::onSourceLoad)
        player.on(PlaybackFinished::class, owner::onPlaybackFinished)
        player.on(PlayerEvent.Error::class.java, adItem.errorEventListener)

        player.loadUrl(adItem.getSourceTag())
    }

    /**
     * True only after the ad source has loaded and ad data was set; a current item that is still
     * loading does not count.
     */
    override fun isAd(): Boolean = currentAdItem?.ad != null

    override fun release() {
        scope.cancel()
    }
}
