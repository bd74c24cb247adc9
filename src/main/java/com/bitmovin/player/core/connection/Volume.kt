package com.bitmovin.player.core.connection

/**
 * Represents a volume state
 * @param value the volume level
 * @param isMuted boolean indicating whether the volume is muted
 */
internal data class Volume(val value: Int, val muted: Boolean) {
    val isMuted: Boolean
        get() = muted
}
