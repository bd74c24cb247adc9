package com.bitmovin.player.core.serialization

internal object DrmConfigProvider {
    /**
     * Each DRM provider maps to a fixed shared JSON format from PlayerJsonFormats.
     */
    fun getWidevineProvider(): o8.b_2 = PlayerJsonFormats.getCafJson()
    fun getPlayReadyProvider(): o8.b_2 = PlayerJsonFormats.getSourceJson()
    fun getFairPlayProvider(): o8.b_2 = PlayerJsonFormats.getOfflineJson()
}
