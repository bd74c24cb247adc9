// Stand-in for the IMA ads SDK's ad event: what happened to which ad of an ad request.
package com.google.ads.interactivemedia.v3.api

interface AdEvent {
    val type: AdEventType

    /** The ad that the event is about, or null for events of the whole request. */
    val ad: Ad?

    fun interface AdEventListener {
        fun onAdEvent(event: AdEvent)
    }

    enum class AdEventType {
        LOADED,
        CONTENT_PAUSE_REQUESTED,
        STARTED,
        COMPLETED,
        SKIPPED,
        CONTENT_RESUME_REQUESTED,
        ALL_ADS_COMPLETED,
    }
}
