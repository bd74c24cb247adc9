/*
 * Wraps one timer callback of an owner object as a Callback. The mode picks which bound method
 * reference it stands for, and equality and hashing both go through that reference, so two
 * adapters with the same owner and mode compare equal.
 */
package playback.analytics

import kotlin.jvm.internal.FunctionAdapter

internal class TimerCallbackAdapter(
    private val owner: Any?,
    private val mode: Int
) : Callback, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Callback && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            // Objects that are not both Callback and FunctionAdapter are never equal, even if they
            // wrap the same method.
            false
        }
    }

    // The mode selects which timer callback of the owner this adapter wraps.
    override val functionDelegate: Function<*>
        get() {
            return when (mode) {
                0 -> (owner as PlaybackSession)::onRebufferingTimerFinished
                1 -> (owner as PlaybackSession)::onVideoStartTimeoutTimerFinished
                else -> (owner as ResetTimerHost)::onResetTimerFinished
            }
        }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
