/*
 * Two download states count as the same when both their offline content and their track identifier
 * match.
 */
package com.bitmovin.player.core.offline6

import com.bitmovin.player.offline.service.BitmovinDownloadState

object DownloadStateComparator {
    @JvmStatic
    fun BitmovinDownloadState.isSameDownloadState(other: BitmovinDownloadState) =
        (offlineContent == other.offlineContent) && (trackIdentifier == other.trackIdentifier)
}
