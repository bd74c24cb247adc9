package com.bitmovin.player.core.source

import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.MediaSource

/**
 * Creates the media source of one source.
 */
internal interface DrmMediaSourceFactory {
    /**
     * Creates a media source that takes its DRM session managers from [drmSessionManagerProvider],
     * or keeps the default DRM handling when it is null.
     */
    fun createMediaSource(drmSessionManagerProvider: DrmSessionManagerProvider?): MediaSource
}
