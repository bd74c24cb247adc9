/*
 * Observer applying changes to a TorreLixDetailActivity, with kind choosing the behaviour and
 * payload holding per-kind state. Kind 0 keeps the first Boolean in a shared ObjectRef and sets
 * the close button on every change. Kind 1 stores the latest Reaction and sets the player
 * controls. Any other kind treats payload as the last known position and may seek when a
 * WatchProgress arrives.
 */
package app.watch

import androidx.lifecycle.Observer
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.broadcast.Reaction
import app.broadcast.WatchHistory as WatchProgress
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

class TorreLixCallback(private val payload: Serializable?, private val activity: TorreLixDetailActivity, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val disallowShowAlertBar = payload as Ref.ObjectRef<Boolean?>
                it as Boolean
                if (disallowShowAlertBar.element == null)
                    disallowShowAlertBar.element = it
                activity.viewModel.viewData.closeButton.set(it)
            }
            1 -> {
                val lastReaction = payload as Ref.ObjectRef<Reaction?>
                it as Reaction?
                lastReaction.element = it
                activity.viewModel.viewData.playerControls.set(it)
            }
            else -> {
                val lastPosition = payload as Long?
                it as WatchProgress?
                if (it != null) {
                    val position = if (it.completed) 0L else it.currentPosition
                    // Only seek when no position is known or it lies more than ten seconds ahead
                    if (lastPosition == null || lastPosition - position > 10000L)
                        activity.binding.playerContainer.seekTo(position)
                }
            }
        }
    }
}
