package com.bitmovin.player.core.session

import com.bitmovin.player.api.drm.DrmConfig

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
        shouldKeepDrmSessionsAlive = shouldKeepDrmSessionsAlive()
    )
