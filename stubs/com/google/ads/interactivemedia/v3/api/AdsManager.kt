// Stand-in for the IMA ads SDK's ads manager, which plays the ads of one ad request and tells its
// listeners what happens to them.
package com.google.ads.interactivemedia.v3.api

interface AdsManager {
    fun addAdEventListener(listener: AdEvent.AdEventListener)
}
