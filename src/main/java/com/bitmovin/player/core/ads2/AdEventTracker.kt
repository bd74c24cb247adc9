/*
 * Filters and orders ad lifecycle events before handing them to the event emitter. A three-value
 * playback state decides whether each event is emitted, suppressed, or preceded by a compensating
 * AdBreakStarted. A fallback ad can be started through tryStartFallbackAd only while nothing is
 * active; this increments a counter so that the next reported AdStarted is swallowed. While that
 * counter is non-zero, the compensate methods may emit AdFinished and quartile events. Every
 * public method except emitAdClicked is synchronized on the instance, and the private helpers run
 * only from inside those methods.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.livedge.LiveLatencyController as TimeService

/**
 * This class ensures that the following invariants hold:
 * - an [AdBreakStartedEvent] must be emitted before an [AdStartedEvent]
 * - an [AdFinishedEvent] must be emitted after an [AdStartedEvent]
 * - all [AdQuartileEvent]s must be emitted between an [AdStartedEvent] and an [AdFinishedEvent]
 * - an [AdBreakFinishedEvent] must be emitted after an [AdBreakStartedEvent]
 *
 * The emit methods may be called on different threads. Therefore, the methods that read or change the
 * playback state are synchronized.
 */
internal open class AdEventTracker(
    private val eventEmitter: EventEmitter,
    private val timeService: TimeService,
) {
    /**
     * None means no break is active, AdBreak means a break is active with no ad playing, and Ad
     * means an ad is playing inside a break.
     */
    enum class AdPlaybackState {
        None,
        AdBreak,
        Ad,
    }

    private var state: AdPlaybackState = AdPlaybackState.None

    // Counts fallback ads whose AdStarted event was already emitted, so that the matching AdStarted event
    // reported by IMA afterwards is suppressed.
    private var fallbackAdStartedCount: Int = 0

    @Synchronized
    fun emitAdSkipped(scheduledAdItem: AdItemController?) {
        // Skipping drops back to AdBreak, so a later AdFinished for the skipped ad is suppressed
        // while AdBreakFinished still passes.
        state = AdPlaybackState.AdBreak
        eventEmitter.emit(PlayerEvent.AdSkipped(scheduledAdItem?.getAd()))
    }

    @Synchronized
    fun emitAdBreakStarted(adBreak: AdBreak?) {
        state = AdPlaybackState.AdBreak
        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak))
    }

    @Synchronized
    fun emitAdBreakFinished(adBreak: AdBreak?) {
        // AdBreakFinished passes from either AdBreak or Ad and resets to None, so a repeated call
        // finds None and is only logged.
        when (state) {
            AdPlaybackState.None -> InternalLogger.debug("suppressed AdBreakFinished event, because no ad is playing")
            else -> {
                state = AdPlaybackState.None
                eventEmitter.emit(PlayerEvent.AdBreakFinished(adBreak))
            }
        }
    }

    @Synchronized
    fun emitAdStarted(adDuration: Double, skipTimeOffset: Double, scheduledAdItem: AdItemController?) {
        // Example: a fallback start raises the count to 1, and the AdStarted reported afterwards
        // lowers it to 0 and emits nothing. The next AdStarted is emitted normally.
        if (fallbackAdStartedCount > 0) {
            fallbackAdStartedCount -= 1
            InternalLogger.debug("decrement fallbackAdStarted counter: $fallbackAdStartedCount")
            return
        }
        emitAdStartedPrivate(adDuration, skipTimeOffset, scheduledAdItem)
    }

    @Synchronized
    fun tryStartFallbackAd(adDuration: Double, skipTimeOffset: Double, scheduledAdItem: AdItemController?): Boolean {
        // The counter is raised before emitting so that the duplicate start reported later is
        // suppressed.
        return if (state == AdPlaybackState.None) {
            fallbackAdStartedCount += 1
            InternalLogger.debug("increment fallbackAdStarted counter: $fallbackAdStartedCount")
            emitAdStartedPrivate(adDuration, skipTimeOffset, scheduledAdItem)
            true
        } else {
            // A fallback ad is not started while an ad break or an ad is active
            false
        }
    }

    private fun emitAdStartedPrivate(adDuration: Double, skipTimeOffset: Double, scheduledAdItem: AdItemController?) {
        // Keeps AdBreakStarted ahead of AdStarted when no break was reported, using the item's
        // break, which may be null.
        if (state == AdPlaybackState.None) {
            InternalLogger.debug("compensate for missing AdBreakStartedEvent")
            emitAdBreakStarted(scheduledAdItem?.adBreak)
        }
        state = AdPlaybackState.Ad
        // With a null item the state still becomes Ad, but no AdStarted event is emitted.
        scheduledAdItem?.let {
            // A duration of -1.0 is treated as unknown and resolved as 0.0.
            val currentDuration: Double? = timeService.duration.takeIf { it != -1.0 }
            val timeOffset = it.resolveTimeValue(currentDuration ?: 0.0)
            val position = it.adItem.position
            eventEmitter.emit(
                PlayerEvent.AdStarted(
                    AdSourceType.Ima,
                    null,
                    0,
                    adDuration,
                    timeOffset,
                    position,
                    skipTimeOffset,
                    it.getAd(),
                ),
            )
        }
    }

    @Synchronized
    fun emitAdFinished(scheduledAdItem: AdItemController?) {
        return emitAdFinishedPrivate(scheduledAdItem)
    }

    @Synchronized
    fun compensateMissingAdFinished(scheduledAdItem: AdItemController?): Boolean {
        // Works only while a fallback start still awaits its duplicate AdStarted; once that
        // arrives and the count is 0, nothing is emitted.
        return if (fallbackAdStartedCount == 0) {
            false
        } else {
            InternalLogger.debug("compensate for missing AdFinished event")
            emitAdFinishedPrivate(scheduledAdItem)
            true
        }
    }

    private fun emitAdFinishedPrivate(scheduledAdItem: AdItemController?) {
        when (state) {
            AdPlaybackState.Ad -> {
                // Returning to AdBreak lets further ads in the same break start without a new
                // AdBreakStarted.
                state = AdPlaybackState.AdBreak
                eventEmitter.emit(PlayerEvent.AdFinished(scheduledAdItem?.getAd()))
            }

            else -> {
                InternalLogger.debug("suppressed AdFinished event because no ad is playing")
            }
        }
    }

    @Synchronized
    fun emitAdQuartile(adQuartile: AdQuartile) {
        return emitAdQuartilePrivate(adQuartile)
    }

    @Synchronized
    fun compensateMissingAdQuartile(adQuartile: AdQuartile): Boolean {
        return if (fallbackAdStartedCount == 0) {
            false
        } else {
            InternalLogger.debug("compensate missing AdQuartile event")
            emitAdQuartilePrivate(adQuartile)
            true
        }
    }

    private fun emitAdQuartilePrivate(adQuartile: AdQuartile) {
        when (state) {
            AdPlaybackState.Ad -> eventEmitter.emit(PlayerEvent.AdQuartile(adQuartile))
            else -> InternalLogger.debug("suppressed AdQuartile event, because no ad is playing")
        }
    }

    @Synchronized
    fun emitAdError(errorEvent: PlayerEvent.AdError) {
        // An error ends any active ad without AdFinished, so later AdFinished and quartile calls
        // are suppressed until the next start.
        state = AdPlaybackState.AdBreak
        eventEmitter.emit(errorEvent)
    }

    /**
     * Not synchronized, as it neither reads nor changes the playback state.
     */
    fun emitAdClicked(clickThroughUrl: String?) {
        eventEmitter.emit(PlayerEvent.AdClicked(clickThroughUrl))
    }
}
