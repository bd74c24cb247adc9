package com.bitmovin.player.core.livedge

/**
 * Captures the live edge position together with the timestamp of the capture.
 *
 * @param defaultPositionInSession the suggested live edge position relative to the session start
 * @param captureTimestamp the local session start time plus the window duration
 */
internal data class LiveEdgeCapture(
    val defaultPositionInSession: Long,
    val captureTimestamp: Long,
) {
    /**
     * The edge is relative to session start; the timestamp is local session start plus window
     * duration, e.g. 1000 plus 30000 gives 31000.
     */
    companion object {
        /**
         * Captures live edge position and timestamp for the current window information.
         */
        fun capture(windowInformation: LiveWindowInformation) =
            LiveEdgeCapture(
                defaultPositionInSession = windowInformation.toRelativePosition(
                    windowInformation.suggestedLiveEdgeInWindow,
                ),
                captureTimestamp = windowInformation.localSessionStartTime + windowInformation.duration,
            )
    }
}
