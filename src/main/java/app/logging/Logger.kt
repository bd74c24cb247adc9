/*
 * Wraps android.util.Log under one tag, NpoTag by default. error, report and logError all write
 * Log.e, warn writes Log.w, and logDebug writes Log.d only when debugEnabled.
 */
package app.logging

import android.util.Log

/**
 * Logger of the tag SDK: debug lines are written only when [debugEnabled]; warnings and errors
 * always.
 */
open class Logger(val debugEnabled: Boolean, val tag: String = "NpoTag") {

    fun error(message: String, throwable: Throwable? = null) {
        // A null throwable logs only the message.
        Log.e(tag, message, throwable)
    }

    fun report(message: String, throwable: Throwable?) {
        error(message, throwable)
    }

    fun logError(message: String, throwable: Throwable?) {
        error(message, throwable)
    }
}

fun logDebug(logger: Logger, message: String) {
    if (logger.debugEnabled) {
        Log.d(logger.tag, message)
    }
}

fun Logger.warn(message: String, throwable: Throwable? = null) {
    Log.w(tag, message, throwable)
}
