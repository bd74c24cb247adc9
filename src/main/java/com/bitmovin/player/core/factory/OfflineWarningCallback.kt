/*
 * Bridges source warnings to offline-content listeners: a source warning code is mapped to an
 * offline warning code and passed, with its message, to an OfflineWarningCallback.
 */
package com.bitmovin.player.core.factory

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Told about a warning of offline content.
 */
fun interface OfflineWarningCallback {
    fun onWarning(code: OfflineWarningCode, message: String)
}

/**
 * The offline warning that a source warning becomes when it happens while offline content is
 * handled: a failed DRM security level is a DRM warning, anything else a general one.
 */
internal fun SourceWarningCode.toOfflineWarningCode(): OfflineWarningCode = when (this) {
    // Only this code maps to a DRM warning; every other source warning code falls through to
    // General.
    SourceWarningCode.DrmSecurityLevelEnforcementFailed -> OfflineWarningCode.DrmGeneral
    else -> OfflineWarningCode.General
}
