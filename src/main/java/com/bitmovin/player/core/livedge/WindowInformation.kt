/*
 * Sealed base holding window and session timing values shared by the live and VOD variants.
 * Equality and hashing cover all five timing fields and exclude elapsedRealTimeEpochOffset, so two
 * windows that differ only in that offset count as equal, which lets duplicate-suppressing
 * consumers skip them.
 */
package com.bitmovin.player.core.livedge

internal sealed class WindowInformation(
    val windowStartTime: Long,
    val sessionStartTime: Long,
    val localSessionStartTime: Long,
    val areStartTimesSynthesized: Boolean,
    val duration: Long,
    val elapsedRealTimeEpochOffset: Long?,
) {
    // elapsedRealTimeEpochOffset is not part of equality
    override fun equals(other: Any?): Boolean {
        // Accepts any subclass; each subclass adds its own type check before calling here.
        if (this === other) return true
        if (other !is WindowInformation) return false

        if (windowStartTime != other.windowStartTime) return false
        if (sessionStartTime != other.sessionStartTime) return false
        if (localSessionStartTime != other.localSessionStartTime) return false
        if (areStartTimesSynthesized != other.areStartTimesSynthesized) return false
        return duration == other.duration
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals, leaving out the offset, so equal windows hash
        // alike.
        var result = windowStartTime.hashCode()
        result = 31 * result + sessionStartTime.hashCode()
        result = 31 * result + localSessionStartTime.hashCode()
        result = 31 * result + areStartTimesSynthesized.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String =
        "WindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset)"
}
