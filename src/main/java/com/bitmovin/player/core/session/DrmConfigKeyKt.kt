package com.bitmovin.player.core.session

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig

/**
 * Creates the [DrmConfigKey] of this DrmConfig from:
 *  - uuid
 *  - licenseUrl
 *  - shouldKeepDrmSessionsAlive()
 */
internal fun DrmConfig.toDrmConfigKey(): DrmConfigKey =
    DrmConfigKey(
        uuid = uuid,
        licenseUrl = licenseUrl,
        shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive() == true
    )

/**
 * Whether the DRM sessions of this config are kept alive and shared between sources, or null when
 * the player does not support its scheme. Neither Widevine nor ClearKey configs ask for it.
 */
internal fun DrmConfig.shouldKeepDrmSessionsAlive(): Boolean? = when (this) {
    is WidevineConfig, is ClearKeyConfig -> false
    else -> null
}
