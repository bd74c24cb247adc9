package com.bitmovin.player.core.offline6

import com.bitmovin.player.core.offlinerequirements.OfflineRequirementsState
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.Scheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The restart of the download service is scheduled only while the offline requirements are
 * enabled, which the player license decides: disabled, any schedule is cancelled; enabled, the
 * service is scheduled for the requirements, unless the scheduler cannot meet all of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineSchedulingTest {
    private class RecordingScheduler(private val supported: (Requirements) -> Requirements) : Scheduler {
        val calls = mutableListOf<String>()

        override fun schedule(requirements: Requirements, servicePackage: String, serviceAction: String): Boolean {
            calls += "schedule ${requirements.requirements} $servicePackage $serviceAction"
            return true
        }

        override fun cancel(): Boolean {
            calls += "cancel"
            return true
        }

        override fun getSupportedRequirements(requirements: Requirements): Requirements = supported(requirements)
    }

    private val context = RuntimeEnvironment.getApplication()
    private val network = Requirements(Requirements.NETWORK)

    @After
    fun disableRequirements() {
        OfflineRequirementsState.setEnabled(false)
    }

    @Test
    fun serviceIsScheduledOnlyWhileTheRequirementsAreEnabled() {
        val scheduler = RecordingScheduler { it }
        OfflineRequirementsState.setEnabled(false)
        val listener = RequirementsSchedulerListener(context, scheduler, network)
        assertEquals(listOf("cancel"), scheduler.calls)

        OfflineRequirementsState.setEnabled(true)
        assertTrue(listener.updateScheduling())
        val scheduled = "schedule ${OfflineRequirementsState.getRequirements().requirements} ${context.packageName} ${DownloadService.ACTION_INIT}"
        assertEquals(listOf("cancel", scheduled), scheduler.calls)

        // The same requirements are not scheduled twice.
        assertTrue(listener.updateScheduling())
        assertEquals(2, scheduler.calls.size)

        OfflineRequirementsState.setEnabled(false)
        assertTrue(listener.updateScheduling())
        assertEquals(listOf("cancel", scheduled, "cancel"), scheduler.calls)
    }

    @Test
    fun requirementsTheSchedulerCannotMeetAreNotScheduled() {
        val scheduler = RecordingScheduler { Requirements(0) }
        OfflineRequirementsState.setEnabled(true)
        val listener = RequirementsSchedulerListener(context, scheduler, network)

        assertFalse(listener.updateScheduling())
        assertTrue(scheduler.calls.none { it.startsWith("schedule") })
        // Without a scheduler there is nothing to schedule, which fails while downloads may run.
        assertFalse(RequirementsSchedulerListener(context, null, network).updateScheduling())
    }
}
