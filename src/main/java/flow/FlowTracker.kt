/*
 * track adds a step under the set's lock and ignores repeats; steps copies the set under the same
 * lock, in first-reached order.
 */
package flow

/** Records which steps of the detail screen's flow were reached, each once. */
class FlowTracker {
    private val reached = LinkedHashSet<FlowStep>()

    val steps: Set<FlowStep>
        get() = synchronized(reached) { reached.toSet() }

    fun track(step: FlowStep) {
        synchronized(reached) { reached.add(step) }
    }
}
