package com.bitmovin.player.core.audio

import com.bitmovin.player.core.audio3.AudioQualityProvider

/**
 * Returns the AUTO marker whenever auto selection is on, ignoring the stored quality.
 */
internal fun AudioSelection.qualityOrAuto() =
    if (isQualityAutoSelected) AudioQualityProvider.AUTO else quality
