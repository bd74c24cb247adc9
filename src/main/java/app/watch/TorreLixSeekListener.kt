/*
 * One-argument function bound to a TorreLixDetailActivity; kind picks the reaction to the incoming
 * value. The reactions are Chromecast and read-more tracking, hiding progress, registering a
 * progress observer, updating the progress bar, dispatching an item and handling player positions.
 * Kind 3 hands the received position to a TorreLixCallback of kind 2, which decides when to seek.
 */
package app.watch

import flow.FlowStep
import flowsteps.recordFlowStep
import kotlin.jvm.internal.Lambda
import app.broadcast.BroadcastItem as ContentItem
import app.broadcast.WatchHistory as WatchProgress
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import app.navigation.AnalyticsEvent2 as TrackingEvent

class TorreLixSeekListener(private val activity: TorreLixDetailActivity, private val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(expandedChanged: Any?): Any {
        when (kind) {
            0 -> {
                // Only the value 4 sends ChromecastConnect, and only when content is set; other
                // values do nothing.
                if ((expandedChanged as Number).toInt() == 4) {
                    val content: ContentItem? = activity.viewModel.viewData.content.value as ContentItem?
                    if (content != null) {
                        TrackingEvent.ChromecastConnect.send(
                            activity.trackingContext,
                            level1 = TorreLixDetailActivity.trackingContent(content),
                        )
                    }
                }
            }
            1 -> {
                expandedChanged as Boolean
                val content: ContentItem? = activity.viewModel.viewData.content.value as ContentItem?
                if (content != null) {
                    (if (expandedChanged) TrackingEvent.ReadMoreOpen else TrackingEvent.ReadMoreClose).send(
                        activity.trackingContext,
                        level1 = TorreLixDetailActivity.trackingContent(content),
                        programId = content.episodeKey(),
                    )
                }
            }
            2 -> {
                expandedChanged as List<*>

                activity.showProgress(false)
            }
            3 -> {
                expandedChanged as Long?
                val progress = activity.viewModel.progress
                // The incoming Long? becomes the observer's last known position. The observer is
                // registered with the activity as owner, so each call adds another observer.
                val callback = TorreLixCallback(expandedChanged, activity, 2)
                progress.observe(
                    activity,
                    callback,
                )
            }
            4 -> {
                expandedChanged as WatchProgress?
                if (!(activity.viewModel.isPlayingVideo()) && expandedChanged != null) {
                    val position = if (expandedChanged.completed) 0L else expandedChanged.currentPosition
                    activity.binding.progressView.update(position, expandedChanged.duration)
                }
            }
            // The !! throws NullPointerException for a null item.
            5 -> activity.dispatchAction((expandedChanged as ContentItem?)!!, true)
            6 -> onPositionChanged((expandedChanged as Number).toLong())
            else -> onPositionChanged((expandedChanged as Number).toLong())
        }

        return Unit
    }

    fun onPositionChanged(newPosition: Long) {
        when (kind) {
            // No duration is known here, so null is saved with the position.
            6 -> activity.viewModel.saveProgress(null, newPosition)
            else -> {
                // Past 180000 ms, three minutes, FLOW_3 is recorded, and again on every later
                // update above that mark.
                if (newPosition > 180000L) {
                    recordFlowStep(activity, 5, FlowStep.FLOW_3)
                }
            }
        }
    }
}
