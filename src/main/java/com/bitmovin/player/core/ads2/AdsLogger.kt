package com.bitmovin.player.core.ads2

internal object AdsLogger {
    /**
     * This logger is keyed to ImaAdPlayer, while ImaAdsUtils.logger is keyed to ImaAdsController.
     */
    val logger: af.a by lazy { af.b_2.d(ImaAdPlayer::class.java) }
}
