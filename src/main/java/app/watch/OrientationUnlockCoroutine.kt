/*
 * Waits two seconds on the calling coroutine, then sets the activity's requested orientation to 4.
 */
package app.watch

import kotlinx.coroutines.delay
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

class OrientationUnlockCoroutine(
    private val activity: TorreLixDetailActivity,
) {
    suspend fun unlock() {
        delay(2000L)
        activity.setRequestedOrientation(4)
    }
}
