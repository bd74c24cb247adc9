/*
 * Turns an audio selection into the quality it stands for, with a wrapper for Java callers.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.core.audio3.AudioQualityProvider

/**
 * The auto flag wins over any stored quality, so a null quality is returned only when auto is off.
 */
internal fun AudioSelection.resolveQuality() =
    if (isQualityAutoSelected) AudioQualityProvider.AUTO else quality

@JvmName("resolveSelectionQuality")
internal fun resolveQuality(selection: AudioSelection) = selection.resolveQuality()
