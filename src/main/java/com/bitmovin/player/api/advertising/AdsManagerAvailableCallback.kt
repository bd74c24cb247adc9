/*
 * A fun interface, so Kotlin callers can pass a lambda that receives the AdsManager.
 */
package com.bitmovin.player.api.advertising

import com.google.ads.interactivemedia.v3.api.AdsManager

/**
 * Called with the IMA ads manager once it is loaded.
 */
fun interface AdsManagerAvailableCallback {
    fun onAdsManagerAvailable(adsManager: AdsManager)
}
