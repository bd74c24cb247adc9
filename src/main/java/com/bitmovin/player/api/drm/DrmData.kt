/*
 * Pairs raw DRM bytes with their type; only the nested Type enum is marked for kotlinx
 * serialization.
 */
package com.bitmovin.player.api.drm

import kotlinx.serialization.Serializable

/**
 * DRM data found in a stream, such as a PSSH box.
 */
class DrmData(val data: ByteArray, val type: Type) {
    @Serializable
    enum class Type {
        PsshBox,
    }
}
