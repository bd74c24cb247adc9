/*
 * Writes debug messages, with an optional throwable, to the Android log under one fixed tag.
 */
package com.bitmovin.player.base.internal.logging

import android.util.Log

/**
 * Debug log of the player, written to the Android log under one tag.
 */
object InternalLogger {
    private const val TAG = "PlayerInternal"

    @JvmStatic
    @JvmOverloads
    fun debug(message: String, throwable: Throwable? = null) {
        Log.d(TAG, message, throwable)
    }
}
