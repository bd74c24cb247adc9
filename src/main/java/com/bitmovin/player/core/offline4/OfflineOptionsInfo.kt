package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.options.OfflineOptionEntry

/**
 * The thumbnail option of offline content options: the thumbnail track as one entry.
 */
internal interface OfflineOptionsInfo : OfflineOptionEntry
