/*
 * Declares a lookup of the buffer level for a given buffer type and media type.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType

internal interface BufferLevelProvider {
    fun getLevel(type: BufferType, media: MediaType): BufferLevel
}
