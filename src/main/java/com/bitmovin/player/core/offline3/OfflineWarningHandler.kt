/*
 * The JvmName makes Java call this as OfflineWarningHandler.onSourceWarning; each log line is the
 * code, a colon and the message.
 */
@file:JvmName("OfflineWarningHandler")

package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Logs a warning of the source whose content is downloaded, on the downloader's logger.
 */
internal fun onSourceWarning(code: SourceWarningCode, message: String) {
    LOGGER.warn("$code: $message")
}
