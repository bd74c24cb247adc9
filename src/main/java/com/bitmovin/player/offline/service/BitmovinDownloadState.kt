package com.bitmovin.player.offline.service

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.OfflineContent

/**
 * The state of one download of the download service: the content and track it belongs to, its
 * state, and how much of it was downloaded ([downloadedPercentage] is -1 while unknown).
 */
data class BitmovinDownloadState(
    val offlineContent: OfflineContent,
    val trackIdentifier: String,
    val state: OfflineOptionEntryState,
    val downloadedPercentage: Float,
    val downloadedBytes: Long,
)
