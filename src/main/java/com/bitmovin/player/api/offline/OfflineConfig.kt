package com.bitmovin.player.api.offline

/**
 * Configuration of offline downloads: how many downloads run at once and how many times a failed
 * segment is retried.
 */
data class OfflineConfig @JvmOverloads constructor(
    val maxSimultaneousDownloads: Int = 3,
    val minRetryCount: Int = 5,
)
