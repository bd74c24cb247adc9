package com.bitmovin.player.api.offline

/**
 * What is left of an offline DRM license: its [licenseDuration] and [playbackDuration] in seconds.
 */
data class DrmLicenseInformation(val licenseDuration: Long, val playbackDuration: Long)
