/*
 * Being a Kotlin object, one instance serves the whole process; both fields are Volatile, so a
 * write on one thread is seen by readers on other threads without locking.
 */
package com.bitmovin.player.core.offlinerequirements

import android.content.Context
import com.bitmovin.player.core.offline.DownloadRequirementsScheduler
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher

/**
 * Process-wide state of the offline download requirements: the requirements the downloads wait
 * for, and whether downloads may run at all. They may not until the player license is granted
 * (the license error handler enables them), so the state starts disabled.
 */
internal object OfflineRequirementsState : DownloadRequirementsScheduler {
    @Volatile
    private var enabled = false

    @Volatile
    private var requirements: Requirements = DownloadManager.DEFAULT_REQUIREMENTS

    fun isEnabled(): Boolean = enabled

    /**
     * Only stores the flag; nothing in this object stops downloads, so callers must consult
     * isEnabled themselves.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun getRequirements(): Requirements = requirements

    /**
     * The watcher gets the requirements current at creation; a later applyRequirements replaces
     * the field but not what an existing watcher was given.
     */
    override fun createRequirementsWatcher(
        context: Context,
        requirementsWatcherListener: RequirementsWatcher.Listener,
    ): RequirementsWatcher = RequirementsWatcher(context, requirementsWatcherListener, requirements)

    /**
     * context is not used; only the stored requirements change.
     */
    override fun applyRequirements(requirements: Requirements, context: Context) {
        this.requirements = requirements
    }
}
