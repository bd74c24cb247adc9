package com.bitmovin.player.core.session

import java.util.UUID

/**
 * Keys for each [DrmConfig] consist of:
 *  - uuid
 *  - licenseUrl
 *  - shouldKeepDrmSessionsAlive()
 */
internal data class DrmConfigKey(
    val uuid: UUID,
    val licenseUrl: String?,
    val shouldKeepDrmSessionsAlive: Boolean
)
