package nl.telmelia.player.library.domain.analytics.model

import playback.AvType

/**
 * Configuration of a stream for analytics.
 *
 * @property streamId
 * Identifies the stream the player events belong to.
 *
 * @property avType
 * The type of the stream, or null.
 *
 * @property isLiveStream
 * Whether the stream is a live stream.
 *
 */
data class StreamConfiguration(
    val streamId: String,
    val streamLengthInSeconds: Double?,
    val avType: AvType?,
    val isLiveStream: Boolean?
) {

    /**
     * Durations used when the stream length is unknown.
     */
    companion object {
        const val FIXED_DURATION_LIVE_STREAMS = -1.0
        const val FALLBACK_DURATION_DEFAULT = 0.0

        /**
         * Live streams get -1.0 as a fixed marker; other streams fall back to 0.0.
         */
        fun fallBackDuration(isLiveStream: Boolean) = if (isLiveStream)  {
            FIXED_DURATION_LIVE_STREAMS
        } else {
            FALLBACK_DURATION_DEFAULT
        }
    }
}
