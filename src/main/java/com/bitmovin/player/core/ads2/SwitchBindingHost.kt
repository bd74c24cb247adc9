/*
 * Accepts the current ad item, or null, from the IMA ad player.
 */
package com.bitmovin.player.core.ads2

/**
 * Told which ad item the IMA ad player starts, so that ad playback events are matched to it.
 */
internal interface SwitchBindingHost {
    fun setCurrentAdItem(adItem: AdItemController?)
}
