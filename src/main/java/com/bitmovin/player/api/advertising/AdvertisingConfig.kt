package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.advertising.ima.ImaUiElement

/**
 * The ads to play: the [schedule] of ad items, the containers for companion ads, the IMA UI
 * elements to show and a callback for the IMA ads manager.
 */
data class AdvertisingConfig @JvmOverloads constructor(
    val schedule: List<AdItem> = emptyList(),
    val companionAdContainers: List<CompanionAdContainer>? = null,
    val imaUiElements: List<ImaUiElement>? = null,
    val adsManagerAvailableCallback: AdsManagerAvailableCallback? = null,
)
