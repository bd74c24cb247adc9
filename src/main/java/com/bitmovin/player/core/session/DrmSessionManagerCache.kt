/*
 * Holds one TrackingDrmSessionManager per DrmConfigKey, so configs with equal UUID, license URL
 * and keep-alive flag share one manager. Storing a manager also prepares it, and releaseAll
 * releases the sessions of every stored manager and empties the map.
 */
package com.bitmovin.player.core.session

import android.os.Build
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * Caches [TrackingDrmSessionManager]s based on a [DrmConfigKey] key.
 */
internal class DrmSessionManagerCache {

    private val sessionManagers = mutableMapOf<DrmConfigKey, TrackingDrmSessionManager>()

    fun getSessionManager(
        drmConfig: DrmConfig
    ): DrmSessionManager? = sessionManagers[drmConfig.toDrmConfigKey()]

    fun putSessionManager(
        drmConfig: DrmConfig,
        drmSessionManager: TrackingDrmSessionManager,
    ) {
        // A second put for the same key throws IllegalStateException, so callers must check
        // getSessionManager first.
        check(sessionManagers[drmConfig.toDrmConfigKey()] == null) { "drm session manager already present for this config." }

        drmSessionManager.prepare()
        sessionManagers[drmConfig.toDrmConfigKey()] = drmSessionManager
    }

    fun releaseAll() {
        // Below API 18 nothing is released and the map is kept.
        if (EnvironmentUtil.getBuildSdkInt() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return
        }

        for (entry in sessionManagers.values) {
            entry.releaseSessions()
        }
        sessionManagers.clear()
    }
}
