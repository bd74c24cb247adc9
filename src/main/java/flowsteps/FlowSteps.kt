/*
 * Passes a step to the tracker held by the detail activity's view model.
 */
package flowsteps

import flow.FlowStep
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

/** Records [step] of the detail screen's flow; [kind] 5 is a step reached while watching. */
fun recordFlowStep(activity: TorreLixDetailActivity, kind: Int, step: FlowStep) {
    activity.viewModel.flowTracker.track(step)
}
