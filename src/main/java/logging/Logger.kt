/*
 * Declares the tag SDK's message sink, with static helpers that write to Android's log under one
 * fixed tag.
 */
package logging

import android.util.Log

/**
 * The tag SDK's warning log, as its builder steps and trackers take it.
 */
interface Logger {
    fun log(message: String, throwable: Throwable?)

    companion object {
        /** Writes a debug line of the given values. */
        @JvmStatic
        fun d(vararg values: Any?) {
            // For example d("a", null, 3) writes "a null 3".
            Log.d("NpoTag", values.joinToString(" "))
        }

        @JvmStatic
        fun logError(message: String, throwable: Throwable?) {
            Log.e("NpoTag", message, throwable)
        }
    }
}
