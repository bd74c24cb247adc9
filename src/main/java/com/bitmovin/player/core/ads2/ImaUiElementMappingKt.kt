/*
 * Converts the player's IMA UI element enum to the IMA SDK's UiElement.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.google.ads.interactivemedia.v3.api.UiElement

/**
 * The when expression has no else branch, so adding a new enum value fails compilation until it is
 * mapped here.
 */
internal fun ImaUiElement.toUiElement(): UiElement {
    return when (this) {
        ImaUiElement.Countdown -> UiElement.COUNTDOWN
        ImaUiElement.AdAttribution -> UiElement.AD_ATTRIBUTION
    }
}
