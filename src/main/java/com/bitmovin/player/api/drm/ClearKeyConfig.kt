/*
 * Clear key DRM config: it takes any number of key entries and passes its fixed system UUID and no
 * license URL to DrmConfig.
 */
package com.bitmovin.player.api.drm

import java.util.UUID

/**
 * Clear key DRM configuration with the keys in [entries].
 */
class ClearKeyConfig(vararg val entries: ClearKeyConfigEntry) : DrmConfig(UUID, null) {
    companion object {
        @JvmField
        val UUID: UUID = java.util.UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e")
    }
}
