package com.bitmovin.player.api.live

/**
 * A time server that live playback synchronizes its clock with.
 */
data class SynchronizationConfigEntry(val source: String)
