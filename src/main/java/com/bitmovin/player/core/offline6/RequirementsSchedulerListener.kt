package com.bitmovin.player.core.offline6

import android.content.Context
import com.bitmovin.player.core.offlinerequirements.OfflineRequirementsState
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.scheduler.Scheduler

/**
 * Updates scheduling according to [OfflineRequirementsState].
 * Provides [updateScheduling] for manual updates and implements [RequirementsWatcher.Listener]
 * for use as part of a RequirementsWatcher.
 */
internal class RequirementsSchedulerListener(
    private val context: Context,
    private val scheduler: Scheduler?,
    private var scheduledRequirements: Requirements
) : RequirementsWatcher.Listener {

    init {
        updateScheduling()
    }

    /**
     * Requirements(0) means nothing is scheduled; the cancel runs only once until something is
     * scheduled again.
     */
    private fun cancelScheduling() {
        val schedulableRequirement = Requirements(0)
        if (scheduledRequirements != schedulableRequirement) {
            scheduler?.cancel()
            scheduledRequirements = schedulableRequirement
        }
    }

    /**
     * Updates the scheduler according to the current requirements state.
     *
     * It performs the following steps:
     *  - If there is no scheduler, returns whether [OfflineRequirementsState] is disabled.
     *  - If [OfflineRequirementsState] is disabled, cancels any scheduled tasks.
     *  - Checks if the current requirements are supported by the scheduler.
     *  - If the requirements are not supported, cancels scheduling.
     *  - If the current scheduling already matches the requirements, does nothing.
     *  - Otherwise schedules a downloadService with the current requirements.
     *
     * @return returns true if successful, false otherwise
     */
    fun updateScheduling(): Boolean {
        val isRequirementsEnabled = OfflineRequirementsState.isEnabled()
        // Without a scheduler, success means there was nothing to schedule: true when requirements
        // are disabled, false when they are enabled but cannot be scheduled.
        val scheduler = scheduler ?: return !isRequirementsEnabled
        if (!isRequirementsEnabled) {
            cancelScheduling()
            return true
        }
        val currentRequirements = OfflineRequirementsState.getRequirements()
        val supportedRequirements = scheduler.getSupportedRequirements(currentRequirements)
        // If the scheduler can meet only part of the requirements, it schedules nothing rather
        // than start the service under weaker conditions.
        if (supportedRequirements != currentRequirements) {
            cancelScheduling()
            return false
        }
        // Skips re-scheduling when the same requirements are already registered, so repeated
        // watcher callbacks do not reschedule each time.
        if (scheduledRequirements == currentRequirements) {
            return true
        }
        val servicePackage = context.packageName
        val serviceAction = DownloadService.ACTION_INIT
        // On success the scheduler restarts this package's download service once the requirements
        // are met; on failure any earlier schedule is cancelled.
        return if (scheduler.schedule(currentRequirements, servicePackage, serviceAction)) {
            scheduledRequirements = currentRequirements
            true
        } else {
            cancelScheduling()
            false
        }
    }

    /**
     * The flags of the unmet requirements are ignored; scheduling is always rebuilt from
     * OfflineRequirementsState.
     */
    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
        updateScheduling()
    }
}
