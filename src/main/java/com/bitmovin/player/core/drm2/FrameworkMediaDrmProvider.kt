/*
 * Gives ExoPlayer the platform MediaDrm for a scheme UUID while keeping DRM setup problems from
 * failing the call. A Widevine security level that cannot be applied becomes a source warning, and
 * the same instance is still returned. A scheme the platform cannot instantiate is logged and
 * answered with a dummy DRM object instead.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.factory.DeficiencyService2
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.util.Log

import java.util.UUID

/**
 * Provides a [FrameworkMediaDrm] that applies the preferred security level of a [WidevineConfig], if one is set.
 */
internal class FrameworkMediaDrmProvider(
    private val deficiencyService: DeficiencyService2,
    private val drmConfig: DrmConfig,
) : ExoMediaDrm.Provider {

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            val exoMediaDrm = FrameworkMediaDrm.newInstance(uuid)
            // Only a WidevineConfig supplies a preferred level. Any other config type, or a null
            // level, returns the new instance untouched.
            val securityLevel = (drmConfig as? WidevineConfig)?.preferredSecurityLevel
                ?: return exoMediaDrm

            try {
                exoMediaDrm.setPropertyString("securityLevel", securityLevel)
            } catch (e: Exception) {
                // Any exception from setting the property counts as a failed enforcement. The
                // requested level goes into the warning, and execution continues to the normal
                // return.
                deficiencyService.reportWarning(SourceWarningCode.DrmSecurityLevelEnforcementFailed, securityLevel)
            }

            return exoMediaDrm
        } catch (e: UnsupportedDrmException) {
            // Only UnsupportedDrmException is caught at this level; other exceptions from
            // newInstance still reach the caller.
            Log.e("Player", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            // Fall back to a dummy DRM instance when the scheme cannot be instantiated
            return DummyExoMediaDrm()
        }
    }
}
