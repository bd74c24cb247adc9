/*
 * Declares AUDIO first, so AUDIO's ordinal is 0 and VIDEO's is 1.
 */
package playback

/**
 * Whether a stream carries audio only or video.
 */
enum class AvType {
    AUDIO,
    VIDEO,
}
