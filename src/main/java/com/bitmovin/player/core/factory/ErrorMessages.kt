/*
 * Resolves an error code to text. Codes in the map use their string resource, formatted with the
 * arguments when any are given, and every other code gets a built fallback.
 */
package com.bitmovin.player.core.factory

import android.content.Context
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import nl.renrivik.R

/**
 * The message of an error code, from the app's strings; [args] fill the message's placeholders.
 * A code without a string of its own gets its name and number, followed by the arguments.
 */
internal object ErrorMessages {
    private val messages: Map<ErrorCode, Int> = mapOf(
        OfflineErrorCode.General to R.string.bitmovin_offline_error_general,
        OfflineErrorCode.FileAccessDenied to R.string.bitmovin_offline_error_file_access_denied,
        OfflineErrorCode.InsufficientStorage to R.string.bitmovin_offline_error_insufficient_storage,
        OfflineErrorCode.DownloadFailed to R.string.bitmovin_offline_error_download_failed,
        OfflineErrorCode.DrmGeneral to R.string.bitmovin_offline_error_drm_general,
        OfflineErrorCode.DrmUnsupported to R.string.bitmovin_offline_error_drm_unsupported,
    )

    fun getMessage(context: Context, code: ErrorCode, vararg args: String): String {
        // For example, a code that prints as Foo with value 7 and arguments a and b gives "Foo
        // (7): a: b", and with no arguments it gives "Foo (7)".
        val resId = messages[code]
            ?: return (listOf("$code (${code.value})") + args).joinToString(": ")
        // Without arguments the plain getString is used, so a % in the text stays as it is. With
        // arguments the text is formatted, and fewer arguments than placeholders make the
        // formatter throw.
        return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    }

    fun createMessage(context: Context, code: ErrorCode, vararg args: String): String =
        getMessage(context, code, *args)
}
