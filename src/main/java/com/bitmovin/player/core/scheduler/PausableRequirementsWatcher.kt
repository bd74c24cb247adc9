package com.bitmovin.player.core.scheduler

import android.content.Context
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher

/**
 * A [RequirementsWatcher] whose [start] and [stop] may be called repeatedly. Starting an already started
 * watcher only reports the requirements that are currently not met, and stopping a watcher that is not
 * started does nothing.
 */
internal class PausableRequirementsWatcher(
    context: Context,
    listener: RequirementsWatcher.Listener,
    requirements: Requirements,
) : RequirementsWatcher(context, listener, requirements) {
    private var started: Boolean = false

    override fun start(): Int {
        // The lock is taken on the boxed value of started, not on this watcher, so calls made
        // after started flips may lock a different object.
        synchronized(started) {
            if (started) {
                return requirements.getNotMetRequirements(this.context)
            }
            started = true
        }
        // The parent start runs outside the lock and only on the call that switched started from
        // false to true.
        return super.start()
    }

    override fun stop() {
        synchronized(started) {
            if (!started) {
                return
            }
            started = false
        }
        super.stop()
    }
}
