/*
 * Window information for on-demand content, adding no fields to the base. Its equality requires
 * the same concrete type on top of the base field comparison, so it never equals a live window.
 */
package com.bitmovin.player.core.livedge

internal class VodWindowInformation(
    windowStartTime: Long,
    sessionStartTime: Long,
    localSessionStartTime: Long,
    startTimesAreSynthesized: Boolean,
    duration: Long,
    elapsedRealTimeEpochOffset: Long?,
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
        // Needed because the base equals accepts any WindowInformation, including a live one with
        // the same base fields.
        if (other !is VodWindowInformation) return false
        if (!super.equals(other)) return false
        return true
    }

    /**
     * Same fields as equals, so the base hash already matches it.
     */
    override fun hashCode(): Int = super.hashCode()

    override fun toString(): String =
        "VodWindowInformation(windowStartTime=$windowStartTime, sessionStartTime=$sessionStartTime, " +
            "localSessionStartTime=$localSessionStartTime, areStartTimesSynthesized=$areStartTimesSynthesized, " +
            "duration=$duration, elapsedRealTimeEpochOffset=$elapsedRealTimeEpochOffset)"
}
