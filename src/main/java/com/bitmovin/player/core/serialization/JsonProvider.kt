package com.bitmovin.player.core.serialization

import kotlinx.serialization.json.Json

/**
 * The JSON format that the DRM helpers read and write license messages with.
 */
internal object JsonProvider {
    val json: Json
        get() = DrmConfigProvider.getWidevineProvider()
}
