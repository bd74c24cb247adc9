/*
 * Lists the two IMA ad UI elements: the attribution and the countdown.
 */
package com.bitmovin.player.api.advertising.ima

/**
 * UI elements that IMA may show during an ad.
 */
enum class ImaUiElement {
    AdAttribution,
    Countdown,
}
