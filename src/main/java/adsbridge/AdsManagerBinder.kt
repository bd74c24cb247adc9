/*
 * bind adds one listener to the ads manager. That listener turns each ad event into calls on every
 * listener in events. Each call to bind adds another listener, so binding the same manager twice
 * doubles every notification.
 */
package adsbridge

import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsManager
import player.PlayerEvents

/**
 * Tells the player's listeners about the ads that an ads manager plays: that they loaded, each ad
 * break and ad that starts and finishes.
 */
object AdsManagerBinder {
    @JvmStatic
    fun bind(events: PlayerEvents, adsManager: AdsManager) {
        adsManager.addAdEventListener { event ->
            val pod = event.ad?.adPodInfo
            // The duration is truncated to an int, so 15.9 becomes 15. An event without an ad
            // gives 0 here and 0 for every pod value.
            val duration = event.ad?.duration?.toInt() ?: 0
            // Read once per event, so all listeners receive the same position.
            val position = events.currentPosition()
            events.listeners.forEach { listener ->
                when (event.type) {
                    AdEventType.LOADED -> listener.onAdsLoaded(pod?.totalAds ?: 0)
                    AdEventType.CONTENT_PAUSE_REQUESTED -> listener.onAdBreakStarted(pod?.maxDuration?.toInt() ?: 0)
                    AdEventType.STARTED -> listener.onAdStarted(pod?.adPosition ?: 0, position, duration)
                    AdEventType.COMPLETED, AdEventType.SKIPPED -> listener.onAdFinished(pod?.adPosition ?: 0, position, duration)
                    // Both event types map to onAdBreakFinished, so a listener can receive it more
                    // than once for one break.
                    AdEventType.CONTENT_RESUME_REQUESTED, AdEventType.ALL_ADS_COMPLETED -> listener.onAdBreakFinished()
                    else -> {}
                }
            }
        }
    }
}
