/*
 * Keeps a sorted schedule of ad item controllers and decides, on player events, which to hand to
 * the loader, which to dispatch to the ad player and which to drop. Every path leads into
 * updateSchedule, which reads the duration and cast state before loading pending ads and playing
 * due ones. Items leave the schedule when dispatched, when they report ERROR, when dropped while
 * casting, or when the list is cleared on playlist transition or release. The adActive flag
 * records whether a due ad exists during an update that was not allowed to dispatch it.
 */
package com.bitmovin.player.core.ads2

import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.livedge.LiveLatencyController
import com.bitmovin.player.core.playback2.isActive
import com.bitmovin.player.core.state.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Collections

internal class DefaultAdScheduler(
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    scopeProvider: ScopeProvider,
    private val playerConfig: PlayerConfig,
    private val timeService: LiveLatencyController,
    private val adLoader: AdScheduler,
    private val adPlayer: AdPlayer,
    private var adViewGroup: ViewGroup?,
    private val scheduledAdItemManager: ScheduledAdItemManager,
) : AdScheduler2, AdViewGroupObserver {
    private val adSchedule = Collections.synchronizedList(mutableListOf<AdItemController>())
    /**
     * Seeded with the duration at construction; updateSortTime replaces its time once a known
     * duration differs.
     */
    private val adScheduleComparator = AdBreakTimeComparator(timeService.duration)
    private val scope = scopeProvider.createMainScope()
    /**
     * Running total sent in AdScheduled events; clear does not reset it, so numbering continues
     * across playlist items.
     */
    private var scheduledCount = 0
    /**
     * Only computed by an update with playDue false; any dispatching update resets it to false.
     */
    private var adActive = false

    /**
     * Attached to each scheduled item so that an item reporting ERROR is taken out of the
     * schedule.
     */
    private val adItemStatusCallback: AdItemStatusCallback =
        AdItemStatusCallback { adItem, adItemStatus -> onAdItemStatusChanged(adItem, adItemStatus) }

    /**
     * TimeChanged is handled in a main-scope coroutine; the other four handlers run updateSchedule
     * or clear directly.
     */
    init {
        eventEmitter.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.Play::class, ::onPlay)
        eventEmitter.on(PlayerEvent.RenderFirstFrame::class, ::onRenderFirstFrame)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
    }

    private fun onAdItemStatusChanged(adItem: AdItemController, adItemStatus: AdItemStatus) {
        if (adItemStatus == AdItemStatus.ERROR) {
            removeScheduledAd(adItem)
        }
    }

    override fun isAdActive(): Boolean {
        return adActive
    }

    /**
     * Also runs on playlist transition, so ads scheduled for the previous item are dropped.
     */
    fun clear() {
        adSchedule.clear()
        adLoader.start()
        adActive = false
        eventEmitter.emit(PlayerEvent.Info("Cleared ad schedule"))
    }

    /**
     * Handlers are unregistered and pending TimeChanged coroutines cancelled before clear, so no
     * event-driven update follows the clear.
     */
    override fun release() {
        eventEmitter.off(::onTimeChanged)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onRenderFirstFrame)
        eventEmitter.off(::onPlaylistTransition)
        scope.cancel()
        clear()
    }

    override fun refresh() {
        updateSchedule(store.playbackState.playheadTime.value)
    }

    /**
     * Only the new group is kept; canPlayAd checks it for non-progressive ads.
     */
    override fun update(group: ViewGroup?, newViewGroup: ViewGroup?) {
        adViewGroup = newViewGroup
    }

    override fun schedule(adItem: AdItemController) {
        addScheduledAd(adItem)
    }

    private fun onTimeChanged(changed: PlayerEvent.TimeChanged) {
        scope.launch {
            updateSchedule(changed.time)
        }
    }

    private fun onPlaybackFinished(finished: PlayerEvent.PlaybackFinished) {
        // Evaluates the schedule at the content duration rather than at the last playhead.
        updateSchedule(timeService.duration)
    }

    private fun onPlay(play: PlayerEvent.Play) {
        updateSchedule(play.time)
    }

    private fun onRenderFirstFrame(frame: PlayerEvent.RenderFirstFrame) {
        // Pending ads are loaded regardless, but due ones are dispatched only if the status is
        // active at first frame; otherwise only adActive is computed.
        updateSchedule(store.playbackState.playheadTime.value, store.playbackState.status.value.isActive())
    }

    private fun onPlaylistTransition(transition: PlayerEvent.PlaylistTransition) {
        clear()
    }

    private fun updateSchedule(
        currentTime: Double,
        playDue: Boolean = true,
        loadPending: Boolean = true,
    ) {
        // A duration of -1 means the content length is not known yet
        val contentDuration = timeService.duration
            .takeUnless { it == -1.0 }

        // While casting, nothing is loaded or played; due ads are released only when
        // discardAdsWhileCasting is set, otherwise they stay scheduled.
        if (store.castState.connectionState.value.isConnectingOrConnected) {
            if (playerConfig.tweaksConfig.discardAdsWhileCasting) {
                scheduleDueAds(currentTime, contentDuration)
            }
            return
        }

        // With an unknown duration, the previous order is kept.
        contentDuration?.let { updateSortTime(it) }

        if (loadPending) {
            loadPendingAds(currentTime, contentDuration)
        }

        // With playDue false nothing is dispatched; adActive becomes true if any item passes
        // isContentEndReached at the store playhead, which can differ from currentTime.
        if (playDue) {
            adActive = false
            playDueAds(currentTime, contentDuration)
        } else {
            // Checked against the store's current playhead and the known duration
            adActive = adSchedule.any { adItem ->
                isContentEndReached(adItem, store.playbackState.playheadTime.value, contentDuration)
            }
        }
    }

    private fun removeScheduledAd(adItem: AdItemController) {
        adItem.removeStateListener(adItemStatusCallback)
        adSchedule.remove(adItem)
    }

    private fun addScheduledAd(adItem: AdItemController) {
        adItem.addStateListener(adItemStatusCallback)
        adSchedule.add(adItem)
        // A full re-sort on each add keeps the list in comparator order for the loops in
        // playDueAds and loadPendingAds.
        adSchedule.sortWith(adScheduleComparator)
        eventEmitter.emit(PlayerEvent.AdScheduled(++scheduledCount))
        val isPlaying = store.playbackState.status.value.isActive()
        // When the status is not active, the new item is neither loaded nor played yet. For
        // example, adding while paused runs updateSchedule(t, false, false), which only recomputes
        // adActive.
        updateSchedule(store.playbackState.playheadTime.value, isPlaying, isPlaying)
    }

    private fun sortAdSchedule(time: Double) {
        adScheduleComparator.time = time
        adSchedule.sortWith(adScheduleComparator)
    }

    private fun updateSortTime(time: Double) {
        // Example: comparator time 600 and duration now 612 sets time to 612 and re-sorts; a
        // second call with 612 skips the sort.
        if (time != adScheduleComparator.time) {
            sortAdSchedule(time)
        }
    }

    private fun playDueAds(currentTime: Double, contentDuration: Double?) {
        // The iterator's remove drops items mid-loop; the listener is detached first so the
        // dispatched item no longer triggers removeScheduledAd.
        adSchedule.iterator().apply {
            while (hasNext()) {
                val adItem = next() ?: continue

                if (canPlayAd(adItem, currentTime, contentDuration)) {
                    adItem.removeStateListener(adItemStatusCallback)
                    remove()
                    adPlayer.dispatchAd(adItem)
                }
            }
        }
    }

    /**
     * Used only while casting with discardAdsWhileCasting: due items go to
     * scheduledAdItemManager.releaseAdBreak and are removed instead of played.
     */
    private fun scheduleDueAds(currentTime: Double, contentDuration: Double?) {
        adSchedule.iterator().apply {
            while (hasNext()) {
                val adItem = next() ?: continue

                if (isContentEndReached(adItem, currentTime, contentDuration)) {
                    adItem.removeStateListener(adItemStatusCallback)
                    scheduledAdItemManager.releaseAdBreak(adItem)
                    remove()
                }
            }
        }
    }

    /**
     * Progressive sources skip the view group check; any other type needs
     * canPlayAdsIn(adViewGroup), so a due ad waits in the schedule until a usable group is set.
     */
    private fun canPlayAd(adItem: AdItemController, currentTime: Double, contentDuration: Double?): Boolean {
        return isContentEndReached(adItem, currentTime, contentDuration) &&
            (getSourceType(adItem) == AdSourceType.Progressive || adItem.canPlayAdsIn(adViewGroup))
    }

    /**
     * Items stay scheduled after going to adLoader; only NOT_LOADED ones whose preload time is
     * reached are passed, so a loaded item is not scheduled again.
     */
    private fun loadPendingAds(currentTime: Double, contentDuration: Double?) {
        for (adItem in adSchedule) {
            if (adItem.state == AdItemStatus.NOT_LOADED &&
                isPreloadTimeReached(adItem, currentTime, contentDuration)
            ) {
                adLoader.schedule(adItem)
            }
        }
    }
}
