/*
 * Handles the DRM license of one piece of offline content, with separate calls to release the
 * license and to release the manager; @Throws makes NoConnectionException a checked exception that
 * Java callers of renewOfflineLicense must handle.
 */
package com.bitmovin.player.core.offline6

import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.DrmLicenseInformation

/**
 * Manages the offline DRM license of one piece of offline content: reads what is left of it,
 * downloads or renews it, and releases it.
 */
internal interface OfflineDrmLicenseManager {
    fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation

    /**
     * Downloads the license, or renews the stored one when [forceLicenseRenewal] is set.
     */
    @Throws(NoConnectionException::class)
    fun renewOfflineLicense(forceLicenseRenewal: Boolean)

    fun releaseLicense()

    fun release()
}
