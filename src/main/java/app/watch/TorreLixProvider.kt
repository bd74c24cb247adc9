/*
 * Zero-argument function whose kind selects what it does with one TorreLixDetailActivity. Kind 0
 * creates a new WatchMoreAdapter, and kind 1 calls onCloseAction. Kind 2 returns the next item
 * when it is an EpisodeItem, else null. Higher kinds track FlowStep.FLOW_6 through the flow
 * tracker.
 */
package app.watch

import flow.FlowStep
import kotlin.jvm.internal.Lambda
import app.broadcast.SeriesEpisode as EpisodeItem
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import adapters.WatchContentAdapter as WatchMoreAdapter

class TorreLixProvider(private val activity: TorreLixDetailActivity, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val overlayResultName = FlowStep.FLOW_6
        return when (kind) {
            0 -> WatchMoreAdapter(activity)
            1 -> {
                when (kind) {
                    1 -> activity.onCloseAction()
                    else -> activity.viewModel.flowTracker.track(overlayResultName)
                }
                Unit
            }
            // as? gives null instead of throwing when the next item is another type.
            2 -> activity.viewModel.nextItem as? EpisodeItem
            else -> {
                when (kind) {
                    1 -> activity.onCloseAction()
                    else -> activity.viewModel.flowTracker.track(overlayResultName)
                }
                Unit
            }
        }
    }
}
