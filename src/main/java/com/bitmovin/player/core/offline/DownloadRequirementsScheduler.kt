package com.bitmovin.player.core.offline

import android.content.Context
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher

/**
 * Abstracts how download requirements are read, watched and applied.
 */
internal interface DownloadRequirementsScheduler {

    /**
     * The current download requirements.
     */
    fun getRequirements(): Requirements

    /**
     * Creates a download requirements watcher.
     *
     * @param requirementsWatcherListener The [RequirementsWatcher.Listener] listening for changes in download requirements.
     */
    fun createRequirementsWatcher(
        context: Context,
        requirementsWatcherListener: RequirementsWatcher.Listener,
    ): RequirementsWatcher

    /**
     * Set and apply download requirements.
     *
     * @param requirements The new download requirements.
     */
    fun applyRequirements(requirements: Requirements, context: Context)

}
