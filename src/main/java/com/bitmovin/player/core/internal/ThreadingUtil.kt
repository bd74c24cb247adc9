/*
 * Dispatches work onto a Handler's thread, running it synchronously when the caller is already
 * there.
 */
package com.bitmovin.player.core.internal

import android.os.Handler
import android.os.Looper

internal object ThreadingUtil {
    /**
     * Runs [block] at once when called on the thread of [handler], otherwise posts it there. A
     * null handler means the view is not attached, and the block is dropped.
     */
    fun runOnMainThread(handler: Handler?, block: () -> Unit) {
        if (handler == null) return
        // Comparing loopers decides; running inline keeps the block ahead of the caller's next
        // statements, while posting queues it after messages already waiting on that looper.
        if (Looper.myLooper() == handler.looper) {
            block()
        } else {
            handler.post(block)
        }
    }
}
