/*
 * Plays a confirmation effect for a kind, then always tells the DetailCallback, whatever the kind.
 */
package app.effects

import android.app.Activity
import android.view.HapticFeedbackConstants
import app.detail.DetailCallback

/** Short effects that confirm a user's action on a screen. */
object ActivityEffects {
    /** Kind 1 confirms a reaction with a haptic tick; the callback is told afterwards. */
    fun trigger(activity: Activity, kind: Int, callback: DetailCallback) {
        if (kind == 1) {
            // When the window or decor view is null, no haptic feedback runs.
            activity.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
        // Reached for every kind, including kinds with no effect.
        callback.onEffectShown(kind)
    }
}
