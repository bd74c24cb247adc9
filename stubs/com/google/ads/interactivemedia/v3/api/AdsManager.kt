// Stand-in for the IMA ads SDK's ads manager, which plays the ads of one ad request. No ad is
// served here, so no ads manager is ever handed out; the members are those the player calls.
package com.google.ads.interactivemedia.v3.api

interface AdsManager {
    /** The times of the ad breaks in seconds; -1 stands for a post-roll. */
    val adCuePoints: List<Float>

    fun start()

    fun pause()

    fun resume()

    fun skip()

    fun discardAdBreak()

    fun destroy()

    fun addAdEventListener(listener: AdEvent.AdEventListener)

    fun removeAdEventListener(listener: AdEvent.AdEventListener)

    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener)

    fun removeAdErrorListener(listener: AdErrorEvent.AdErrorListener)
}
