package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider

/**
 * Adds an additional getter to ExoPlayer's (ExoPlayer 2.x) [DrmSessionManagerProvider] interface to get
 * access to the underlying [DrmSessionManager].
 */
interface DrmSessionManagerProvider3 : DrmSessionManagerProvider {

    /**
     * Gets the underlying [DrmSessionManager] that the provider provides.
     *
     * @return The underlying [DrmSessionManager].
     */
    val drmSessionManager: DrmSessionManager?
}
