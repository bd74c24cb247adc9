package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * The ads to play: the [schedule] of ad items, the containers for companion ads, the IMA UI
 * elements to show, a callback for the IMA ads manager and the IMA video ad player that shows the
 * ads (null for the player's own).
 */
data class AdvertisingConfig @JvmOverloads constructor(
    val schedule: List<AdItem> = emptyList(),
    val companionAdContainers: List<CompanionAdContainer>? = null,
    val imaUiElements: List<ImaUiElement>? = null,
    val adsManagerAvailableCallback: AdsManagerAvailableCallback? = null,
    val adPlayer: VideoAdPlayer? = null,
)
