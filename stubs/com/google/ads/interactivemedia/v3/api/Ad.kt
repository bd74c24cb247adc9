// Stand-in for the IMA ads SDK's ad: its length in seconds and its place in its ad break.
package com.google.ads.interactivemedia.v3.api

interface Ad {
    val duration: Double
    val adPodInfo: AdPodInfo
}
