/*
 * Turns one raw player callback into calls on every listener held by the emitter; the eventId
 * fixed at construction decides which listener method runs. The emitter supplies both the listener
 * list and the current position, so each instance reads shared state it does not own. Instances
 * are one-argument functions, so they can be passed wherever a callback taking the event is
 * expected, and a completed call returns Unit.
 */
package app.player.bridge

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

import kotlin.jvm.internal.Lambda

import mapper.toAudioQualities2

// Forwards one kind of player event, chosen by eventId, to every registered listener.
class PlayerEventDispatcher(
    @JvmField val hub: PlayerEventEmitter,
    @JvmField val eventId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        // For ids 1, 2, 5 and 6, eventId must match the event's runtime type; a mismatch throws
        // ClassCastException at the cast, before any listener is called.
        when (eventId) {
            0 -> {
                hub.listeners.forEach {
                    it.onReady(hub.currentPosition())
                }
            }
            1 -> {
                val audioQualities = event as SourceEvent.AudioQualitiesChanged
                hub.listeners.forEach {
                    it.onAudioQualitiesChanged(
                        audioQualities.oldAudioQualities.toAudioQualities2(),
                        audioQualities.newAudioQualities.toAudioQualities2()
                    )
                }
            }
            2 -> {
                val playerError = event as PlayerEvent.Error
                hub.listeners.forEach {
                    it.onPlayerError(
                        hub.currentPosition(),
                        playerError.code.value,
                        playerError.message,
                        playerError.data
                    )
                }
            }
            3 -> {
                hub.listeners.forEach {
                    it.onPlay(hub.currentPosition())
                }
            }
            4 -> {
                hub.listeners.forEach {
                    it.onPlaying(hub.currentPosition())
                }
            }
            5 -> {
                val endedEvent = event as PlayerEvent.TimeChanged
                hub.listeners.forEach {
                    it.onTimeChanged(hub.currentPosition())
                }
                // This is a separate second pass, so every listener gets onTimeChanged before any
                // gets onProgressUpdated, and the progress value comes from the event's time
                // rather than the emitter's position.
                hub.listeners.forEach {
                    it.onProgressUpdated(endedEvent.time)
                }
            }
            6 -> {
                val timeShiftEvent = event as PlayerEvent.TimeShift
                val pos = hub.currentPosition()
                // The shift distance passes through float precision; the result is clamped to at most 0.
                var target = (timeShiftEvent.target - timeShiftEvent.position).toFloat() + pos
                // Example: target 100, position 90 and pos -30 give 10 + -30 = -20, which is kept;
                // with pos -5 the sum 5 is replaced by 0.
                if (target > 0f) {
                    target = 0.0
                }
                hub.listeners.forEach {
                    it.onSeek(pos, target)
                }
            }
            7 -> {
                hub.listeners.forEach {
                    it.onPaused(hub.currentPosition())
                }
            }
            else -> {
                // Reached by every id outside 0 to 7, negative ones included.
                hub.listeners.forEach {
                    it.onPlaybackFinished(hub.currentPosition())
                }
            }
        }
        return Unit
    }
}
