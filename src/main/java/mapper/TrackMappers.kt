/*
 * Copies the player's audio, subtitle and video track objects into the library's own types field
 * by field; the list forms map each element and keep the order.
 */
package mapper

import app.media.tracks.AudioQuality2
import app.media.tracks.AudioTrack2
import app.media.tracks.SubtitleTrack2
import app.media.tracks.VideoQuality2
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

/*
 * The player's tracks and qualities as the player library hands them to its listeners.
 */

fun AudioQuality.toAudioQuality2() = AudioQuality2(id, label, bitrate, codec)

fun List<AudioQuality>.toAudioQualities2() = map { it.toAudioQuality2() }

fun AudioTrack.toAudioTrack2() = AudioTrack2(id, label, language, isDefault)

fun SubtitleTrack.toSubtitleTrack2() = SubtitleTrack2(id, label, language, isDefault)

fun List<SubtitleTrack>.toSubtitleTracks2() = map { it.toSubtitleTrack2() }

fun VideoQuality.toVideoQuality() = VideoQuality2(id, label, bitrate, codec, frameRate, width, height)

/**
 * The JvmName keeps this overload from clashing with the non-null one on the JVM; inside, the
 * non-null receiver resolves to that overload, so this never calls itself, and null gives null.
 */
@JvmName("toVideoQualityOrNull")
fun VideoQuality?.toVideoQuality(): VideoQuality2? = this?.toVideoQuality()

fun List<VideoQuality>.toVideoQualities() = map { it.toVideoQuality() }
