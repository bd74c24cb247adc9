package com.bitmovin.player.api.event.data

/**
 * What is known about a cast session: the playback [currentTime] and the name of the cast device.
 */
data class CastPayload(val currentTime: Double, val deviceName: String?)
