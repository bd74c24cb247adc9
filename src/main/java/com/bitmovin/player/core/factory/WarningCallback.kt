/*
 * A fun interface, so a Kotlin lambda can be passed wherever a source warning listener is needed.
 */
package com.bitmovin.player.core.factory

import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Told about a warning of a source.
 */
fun interface WarningCallback {
    fun onWarning(code: SourceWarningCode, message: String)
}
