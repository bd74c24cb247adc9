/*
 * Window information for live streams, adding the suggested live-edge position and the start
 * position, both measured inside the window. Equality, hashing and text form extend those of the
 * base class with these two fields.
 */
package com.bitmovin.player.core.livedge

internal class LiveWindowInformation(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
    val suggestedLiveEdgeInWindow: Long,
    val startPositionInWindow: Long,
) : WindowInformation(
    windowStartTime = windowStartTime,
    sessionStartTime = sessionStartTime,
    localSessionStartTime = localSessionStartTime,
    areStartTimesSynthesized = startTimesAreSynthesized,
    duration = duration,
    elapsedRealTimeEpochOffset = elapsedRealTimeEpochOffset,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring this exact subclass keeps a VOD window with the same base fields from ever
        // matching.
        if (other !is LiveWindowInformation) return false
        // The base check compares every base field except elapsedRealTimeEpochOffset.
        if (!super.equals(other)) return false

        if (suggestedLiveEdgeInWindow != other.suggestedLiveEdgeInWindow) return false
        return startPositionInWindow == other.startPositionInWindow
    }

    override fun hashCode(): Int {
        // Built from the base hash plus the same two fields equals checks, so equal objects hash
        // alike.
        var result = super.hashCode()
        result = 31 * result + suggestedLiveEdgeInWindow.hashCode()
        result = 31 * result + startPositionInWindow.hashCode()
        return result
    }

    /**
     * Includes elapsedRealTimeEpochOffset even though equality ignores it.
     */
    override fun toString(): String =
        "LiveWindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, suggestedLiveEdgeInWindow=$suggestedLiveEdgeInWindow, " +
            "startPositionInWindow=$startPositionInWindow, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset)"
}
