/*
 * Maps DRM names to shared JSON formats: Widevine uses the CAF format, PlayReady the source
 * format, and FairPlay the offline format.
 */
package com.bitmovin.player.core.serialization

import kotlinx.serialization.json.Json

internal object DrmConfigProvider {
    fun getWidevineProvider(): Json = PlayerJsonFormats.getCafJson()
    fun getPlayReadyProvider(): Json = PlayerJsonFormats.getSourceJson()
    fun getFairPlayProvider(): Json = PlayerJsonFormats.getOfflineJson()

    // The same formats as properties, as the callers read them
    val widevineProvider: Json @JvmName("widevineProvider") get() = getWidevineProvider()
    val playReadyProvider: Json @JvmName("playReadyProvider") get() = getPlayReadyProvider()
    /**
     * json returns the same format as widevineProvider.
     */
    val json: Json get() = getWidevineProvider()
}
