package com.bitmovin.player.core.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * Determines whether the given subtitle track is a forced track that does not belong
 * to the given audio language.
 *
 * This is the case if and only if:
 * 1. [track] is not null,
 * 2. [SubtitleTrack.isForced] is true, and
 * 3. [SubtitleTrack.language] differs from [audioLanguage].
 *
 * @param track The [SubtitleTrack] to check.
 * @param audioLanguage The language of the active audio track.
 *
 * @return `true` when [track] is forced and its language differs from [audioLanguage],
 *         otherwise `false`.
 */
internal fun isForcedFor(
    track: SubtitleTrack?,
    audioLanguage: String?,
): Boolean = isForcedMismatch(
    subtitleTrack = track,
    audioLanguage = audioLanguage,
)

/**
 * Checks if a subtitle track is forced and its [SubtitleTrack.language] does not match
 * the provided [audioLanguage].
 *
 * @param subtitleTrack The subtitle track to check.
 * @param audioLanguage The language of the audio track.
 * @return `true` if the subtitle is forced and does not match the audio language, `false` otherwise.
 */
private fun isForcedMismatch(
    subtitleTrack: SubtitleTrack?,
    audioLanguage: String?,
): Boolean {
    // A missing track never counts as a mismatch, so callers treat "no subtitle selected" as not
    // forced.
    if (subtitleTrack == null) {
        return false
    }
    // Equality is plain string comparison, so a null audio language differs from any non-null
    // track language, and two null languages count as equal.
    return subtitleTrack.isForced && subtitleTrack.language != audioLanguage
}
