/*
 * RecordingScheduler records each schedule and cancel call as text and answers supported
 * requirements through the given function. The test builds a RequirementsSchedulerListener with
 * network requirements and a scheduler that supports everything. It expects the constructor to
 * cancel once and updateScheduling to return true without a further call. It also expects a
 * listener with no scheduler to return true.
 */
package com.bitmovin.player.core.offline6

import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.Scheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The restart of the download service is scheduled only while the offline requirements are
 * enabled, which the player license decides: disabled, any schedule is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineSchedulingTest {
    /**
     * supported decides which requirements the scheduler reports it can meet; { it } reports all
     * of them.
     */
    private class RecordingScheduler(private val supported: (Requirements) -> Requirements) : Scheduler {
        val calls = mutableListOf<String>()

        override fun schedule(requirements: Requirements, servicePackage: String, serviceAction: String): Boolean {
            // The requirement flags, package and action are recorded, so any schedule call would
            // show up with its arguments.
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

    @Test
    fun whileTheLicenseHasNotEnabledTheRequirementsTheServiceIsNotScheduled() {
        val scheduler = RecordingScheduler { it }
        val listener = RequirementsSchedulerListener(context, scheduler, network)
        // Building the listener already led to one cancel call, without any schedule call.
        assertEquals(listOf("cancel"), scheduler.calls)
        // The cancel runs once, until something is scheduled again.
        assertTrue(listener.updateScheduling())
        assertEquals(listOf("cancel"), scheduler.calls)
        // Without a scheduler there is nothing to schedule, which succeeds while downloads may not run.
        assertTrue(RequirementsSchedulerListener(context, null, network).updateScheduling())
    }
}
