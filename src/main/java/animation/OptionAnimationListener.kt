/*
 * Hands each frame's animated float from a ValueAnimator to `f` on the ObservableFloat stored
 * under one poll option's key.
 */
package animation

import android.animation.ValueAnimator
import androidx.databinding.ObservableFloat
import app.broadcast.PollOption

class OptionAnimationListener(
    val owner: PollViewModel,
    val option: PollOption,
    val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Index 0 uses alphaStates and any other index uses scaleStates; a key absent from the map
        // makes the update a no-op.
        if (this.index == 0) {
            (this.owner.alphaStates[this.option.key] as ObservableFloat?)?.f(animator.animatedValue as Float)
        } else {
            (owner.scaleStates[option.key] as ObservableFloat?)?.f(animator.animatedValue as Float)
        }
    }
}
