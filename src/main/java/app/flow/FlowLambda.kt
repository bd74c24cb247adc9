/*
 * Applies one of two two-argument operations chosen by kind, and throws when the Job check fails.
 */
package app.flow

import app.subtitle.SubtitleTrackModel
import app.lambda.k1_2
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import app.flow.n_2
import app.queue.q_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

// Kind 0 counts the context elements shared with the collector's context; any other kind builds a subtitle model
class FlowLambda(private val captured: Any, private val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * p1 carries the count so far and p2 the element being visited.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val count = (p1 as Number).toInt()
            val element = p2 as CoroutineContext.Element
            val key = element.key
            // This is the entry the captured object holds under the same key, which is compared
            // with the element below.
            val collectElement = (captured as n_2).l[key]
            if (key === Job) {
                val collectJob = collectElement as Job?
                // Walk up from the emitting job through scope coroutines until the collector's job is reached
                var emissionParentJob: Job? = element as Job
                while (emissionParentJob != null && emissionParentJob !== collectJob && emissionParentJob is q_2) {
                    val parentHandle = k1_2.i.get(emissionParentJob as k1_2) as b8.n_2?
                    emissionParentJob = parentHandle?.parent
                }
                // The walk stops at collectJob only on success; stopping at null or at a job that
                // is not a q_2 means the emission came from another coroutine.
                if (emissionParentJob !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParentJob + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // The Job entry adds one only when the collector also has a Job.
                if (collectJob != null) count + 1 else count
            } else {
                // A mismatch yields Int.MIN_VALUE, so adding later matches, say three, still gives
                // a negative total that cannot equal a real count.
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
        else -> SubtitleTrackModel(p1 as String, p2 as String, captured as SubtitleTrack)
    }
}
