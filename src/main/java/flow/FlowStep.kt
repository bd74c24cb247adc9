/*
 * The six steps that a FlowTracker can record.
 */
package flow

/** The steps of a user's way through the detail screen that are recorded. */
enum class FlowStep {
    FLOW_1,
    FLOW_2,
    FLOW_3,
    FLOW_4,
    FLOW_5,
    FLOW_6,
}
