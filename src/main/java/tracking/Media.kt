/*
 * Keeps one playback session's counters and positions and turns them into "av." events. Each event
 * method moves the current position into the previous one, stores the new position clamped at
 * zero, and sends an event whose name depends on a flag. b adds the session id, last event name,
 * positions and played time, and h sends the event and records its name. Played time grows only in
 * j, from the clock gap while playing.
 */
package tracking

import analytics2.PianoAnalytics
import analytics2.PianoEvent
import java.util.UUID
import x4.MediaClock

/**
 * The audio and video part of the analytics client: the state of one playback session, from its
 * first stream event to its stop, and the "av." events that the tag plugin's handler builds from
 * it and sends through [analytics]. The one-letter names are those that the handler uses.
 */
class Media(private val analytics: PianoAnalytics) {
    /** The session's id; a stop starts a new session. */
    @JvmField var g: String = UUID.randomUUID().toString()

    /** The name of the last event sent in the session. */
    @JvmField var h: String = ""

    /** Heartbeats and buffer heartbeats sent in the session. */
    @JvmField var i: Int = 0
    @JvmField var j: Int = 0

    /** The previous and the current position, in milliseconds. */
    @JvmField var k: Int = 0
    @JvmField var l: Int = 0

    /** When the current buffering began, in milliseconds; 0 while not buffering. */
    @JvmField var m: Long = 0L

    /** The time played in the session, in milliseconds. */
    @JvmField var n: Int = 0

    /** When the session began, in milliseconds; 0 before its first event. */
    @JvmField var o: Long = 0L

    /** Milliseconds into the current heartbeat interval. */
    @JvmField var p: Long = 0L

    /** Whether the media plays now, and whether its playback was started. */
    @JvmField var q: Boolean = false
    @JvmField var r: Boolean = false

    private var lastUpdate = 0L

    /** Counts the time played since the last update into [n]. */
    fun j() {
        val now = MediaClock.now()
        // The first call after construction only sets lastUpdate. After that, with q true,
        // lastUpdate 1000 and now 1500, n grows by 500.
        if (q && lastUpdate > 0L) n += (now - lastUpdate).toInt()
        lastUpdate = now
    }

    /** Ends the current heartbeat interval: the next one counts from now. */
    fun i() {
        p = 0L
        // Restarting lastUpdate here keeps the time before this point out of the next j.
        lastUpdate = MediaClock.now()
    }

    /** Sends [event] and remembers its name as the session's last event. */
    fun h(event: PianoEvent) {
        analytics.trackEvents(listOf(event))
        h = event.name
    }

    /** The event [name] with the page's [context]; [withSession] adds the session's state. */
    fun b(name: String, context: Map<String, Any?>, withSession: Boolean): PianoEvent {
        // The context map is copied, so the caller's map stays unchanged, and session fields
        // overwrite context entries that have the same keys.
        val data = HashMap<String, Any?>(context)
        if (withSession) {
            data["av_session_id"] = g
            data["av_previous_event"] = h
            data["av_previous_position"] = k
            data["av_position"] = l
            data["av_playback_duration"] = n
        }
        return PianoEvent(name, data)
    }

    /** Buffering began at [position]: before playback started it is loading, later a rebuffer. */
    fun a(position: Int, context: Map<String, Any?>) {
        // m marks the buffering start until f sets it back to 0.
        m = MediaClock.now()
        k = l
        // A negative position such as -200 is stored as 0.
        l = maxOf(position, 0)
        h(b(if (r) "av.rebuffer.start" else "av.buffer.start", context, true))
    }

    /** Buffering ended; [heartbeat] sends it as a buffer heartbeat. */
    fun f(context: Map<String, Any?>, heartbeat: Boolean) {
        if (heartbeat) j++
        m = 0L
        h(b(if (heartbeat) "av.buffer.heartbeat" else "av.buffer.end", context, true))
    }

    /** The media is loaded and ready to play; [heartbeat] sends it as a heartbeat. */
    fun d(context: Map<String, Any?>, heartbeat: Boolean) {
        if (heartbeat) i++
        h(b(if (heartbeat) "av.heartbeat" else "av.ready", context, true))
    }

    /** A waypoint at [position]; [buffering] sends it as a buffer heartbeat. */
    fun e(position: Int, buffering: Boolean, context: Map<String, Any?>) {
        j()
        k = l
        l = maxOf(position, 0)
        // Each waypoint raises exactly one of the two heartbeat counters.
        if (buffering) j++ else i++
        h(b(if (buffering) "av.buffer.heartbeat" else "av.heartbeat", context, true))
    }

    /** A seek from [from] to [to], in the [direction] "forward" or "backward". */
    fun g(context: Map<String, Any?>, from: Int, to: Int, direction: String) {
        // Played time is counted before the positions change, so it comes from the clock, not from
        // the size of the jump.
        j()
        k = maxOf(from, 0)
        l = maxOf(to, 0)
        h(b("av.seek.$direction", context, true))
    }
}
