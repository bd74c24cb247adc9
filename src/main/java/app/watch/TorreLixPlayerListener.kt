/*
 * Two-argument function bound to a TorreLixDetailActivity; kind picks which activity callback it
 * stands for. The companion maps kind to the reflected name and JVM descriptor given to
 * FunctionReferenceImpl, and invoke converts the raw arguments and runs the matching behaviour.
 * Kinds 0 and 1 take a position and an optional duration and go through onPlayerTimeUpdate. Kind 2
 * takes position and duration to drive the end-of-content overlay, and kind 3 takes an index and
 * item from the watch-more list. Every path reads the activity from receiver.
 */
package app.watch

import displayitem2.CtaItem
import kotlin.jvm.internal.FunctionReferenceImpl
import app.broadcast.BroadcastItem as ContentItem
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import app.navigation.AnalyticsEvent2 as TrackingEvent

class TorreLixPlayerListener(
    it: Any?,
    private val kind: Int,
) : FunctionReferenceImpl(
        2,
        it,
        TorreLixDetailActivity::class.java,
        signatureName(kind),
        signatureDescriptor(kind),
        0,
    ),
    Function2<Any?, Any?, Any?> {

    /**
     * Longs and ints are read through Number, so boxed Integer or Long both work; the duration
     * must be a Long? and the item a ContentItem, or a ClassCastException is thrown.
     */
    override fun invoke(withDrawable: Any?, resetAdapterView: Any?): Any? {
        when (kind) {
            0, 1 -> {
                val position = (withDrawable as Number).toLong()
                onPlayerTimeUpdate(resetAdapterView as Long?, position)
            }
            2 -> {
                val context = (withDrawable as Number).toLong()
                val viewData = (resetAdapterView as Number).toLong()

                val torreLixDetailActivity = receiver as TorreLixDetailActivity

                // Locks on the activity while checking the next item and updating the overlay;
                // nothing changes when there is no next item.
                synchronized(torreLixDetailActivity) {
                    if (torreLixDetailActivity.viewModel.nextItem != null) {
                        // Shown during the last ten seconds of playback
                        val rewindVisible = context > viewData - 10000
                        // With duration 600000 and position 595000, 595000 > 590000, so the
                        // overlay is visible and the countdown is shown; at 580000 it is hidden.
                        torreLixDetailActivity.viewModel.viewData.endOfContentVisible.set(rewindVisible)

                        if (rewindVisible) {
                            torreLixDetailActivity.binding.nextUpView.showCountdown(context, viewData, true)
                        }
                    }
                }
            }

            else -> {
                val index = (withDrawable as Number).toInt()
                val item = resetAdapterView as ContentItem

                val torreLixDetailActivity = receiver as TorreLixDetailActivity

                // Position and duration are read from the player and saved before playItem
                // replaces what it plays.
                val currentPositionInMs = torreLixDetailActivity.binding.playerContainer.currentPositionInMs
                torreLixDetailActivity.viewModel.saveProgress(torreLixDetailActivity.binding.playerContainer.getDurationInMs(), currentPositionInMs)
                torreLixDetailActivity.viewModel.manualSelection.set(true)
                torreLixDetailActivity.playItem(item)
                // The CTA event is sent only when content is set after playItem and the watch-more
                // list holds a CtaItem; the clicked index is sent as a string.
                val current = torreLixDetailActivity.viewModel.viewData.content.value as ContentItem?
                if (current != null) {
                    torreLixDetailActivity.watchMoreAdapter.differ.currentList.filterIsInstance<CtaItem>().firstOrNull()
                        ?.let {
                            TrackingEvent.CTA.send(
                                torreLixDetailActivity.trackingContext,
                                item.trackingLabel(),
                                TorreLixDetailActivity.trackingContent(current),
                                it.titleText,
                                index.toString(),
                            )
                        }
                }

                return Unit
            }
        }
        return Unit
    }

    // Kind 0 handles a paused player, every other kind a completed one
    fun onPlayerTimeUpdate(duration: Long?, position: Long) {
        when (kind) {
            0 -> {
                val torreLixDetailActivity = receiver as TorreLixDetailActivity
                torreLixDetailActivity.viewModel.saveProgress(duration, position)
                // Clears every pending callback and message on the next-up countdown handler.
                torreLixDetailActivity.binding.nextUpView.countdownHandler.removeCallbacksAndMessages(null)
            }
            else -> {
                val torreLixDetailActivity = receiver as TorreLixDetailActivity
                torreLixDetailActivity.viewModel.saveProgress(duration, position)
                // After saving, the next item plays if one exists; otherwise fullscreen is left.
                val next = torreLixDetailActivity.viewModel.nextItem
                if (next != null) {
                    torreLixDetailActivity.playItem(next)
                } else {
                    torreLixDetailActivity.requestFullscreen(false)
                }
            }
        }
    }

    companion object {
        /**
         * Every kind outside 1 to 3, including 0, maps to onPlayerPaused, as invoke and
         * onPlayerTimeUpdate treat kind 0.
         */
        private fun signatureName(kind: Int): String {
            return when (kind) {
                1 -> "onPlayerCompleted"
                2 -> "onTimeChanged"
                3 -> "onWatchMoreItemClick"
                else -> "onPlayerPaused"
            }
        }

        private fun signatureDescriptor(kind: Int): String {
            return when (kind) {
                1 -> "onPlayerCompleted(JLjava/lang/Long;)V"
                2 -> "onTimeChanged(JJ)V"
                3 -> "onWatchMoreItemClick(ILnl/renrivik/entity/ContentItem;)V"
                else -> "onPlayerPaused(JLjava/lang/Long;)V"
            }
        }
    }
}
