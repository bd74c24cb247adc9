package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry

/**
 * Maps the entry groups into a single list of options.
 */
internal fun OfflineContentOptions.toOptionEntries(): List<OfflineOptionEntry> {
    // Thumbnail option is left out; order is video, then audio, then text.
    return videoOptions + audioOptions + textOptions
}
