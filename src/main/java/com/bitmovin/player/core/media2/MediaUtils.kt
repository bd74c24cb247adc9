/*
 * Stateless helpers for converting and formatting times, guessing subtitle MIME types from URLs,
 * checking cast sessions, reading offline stream keys, and small string and collection utilities.
 */
package com.bitmovin.player.core.media2

import android.util.Pair
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.download.state.DownloadTrackStateFile
import com.bitmovin.player.core.offline2.parserFactories
import com.bitmovin.player.core.offline2.TrackStateFiles
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.framework.CastSession
import java.util.regex.Pattern

internal object MediaUtils {
    @JvmStatic
    fun formatTime(millis: Long): String {
        val sb = StringBuilder()

        val timeInSecs = millis / 1000L
        val ms = millis - (timeInSecs * 1000)

        var mins = timeInSecs / 60L
        val secs = timeInSecs - (mins * 60)

        val hours = mins / 60L
        if (hours > 0) {
            mins -= 60 * hours
            sb.append(hours).append(":")
        }

        sb.append(String.format("%02d:%02d.%03d", mins, secs, ms))

        // Strip trailing zeros of the milliseconds, keeping at least one digit after the dot
        for (i in sb.length.minus(1) downTo 1) {
            if (sb[i] == '0') {
                sb.deleteCharAt(i)
            } else if (sb[i] == '.') {
                // Reaching the dot means all three millisecond digits were zeros, so one zero is
                // restored; for example, 5000 ms ends as 00:05.0.
                sb.append(0)
                break
            } else {
                break
            }
        }

        return sb.toString()
    }

    fun millisToSeconds(millis: Long) : Double {
        return (millis / 1000.0)
    }

    @JvmStatic
    fun secondsToMillis(time: Double) : Long {
        return (time * 1000L).toLong()
    }

    @JvmStatic
    fun microsToSeconds(micros: Long) : Double {
        return (micros / 1000000.0)
    }

    @JvmStatic
    fun secondsToMicros(seconds: Double) : Long {
        return (seconds * 1000000L).toLong()
    }

    /**
     * The checks run in the order vtt, ssa, then ttml or xml, and match only an extension at the
     * end of the URL or directly before a query, ignoring case. For example, track.VTT?token=1
     * gives TEXT_VTT, while null or an unknown extension gives null.
     */
    fun getSubtitleMimeType(url: String?): String? {
        if (url == null) {
            return null
        }
        val vttPattern = Pattern.compile(
            "\\.vtt($|\\?.*$)",
            Pattern.CASE_INSENSITIVE
        )
        val ssaPattern = Pattern.compile(
            "\\.ssa($|\\?.*$)",
            Pattern.CASE_INSENSITIVE
        )
        val ttmlPattern = Pattern.compile(
            "\\.(ttml|xml)($|\\?.*$)",
            Pattern.CASE_INSENSITIVE
        )
        return if (vttPattern.matcher(url).find())
            MimeTypes.TEXT_VTT
        else if (ssaPattern.matcher(url).find())
            MimeTypes.TEXT_SSA
        else if (ttmlPattern.matcher(url).find())
            MimeTypes.APPLICATION_TTML
        else
            null
    }

    @JvmStatic
    fun isCastSessionConnected(castSession: CastSession?): Boolean {
        return castSession != null && castSession.isConnected
    }

    @JvmStatic
    fun areEqual(o1: Any?, o2: Any?): Boolean {
        return if (o1 == null) o2 == null else o1 == o2
    }

    /**
     * Gets stream keys from [OfflineSourceConfig] for offline source specific playback only,
     * null in other cases.
     * @return stream keys for offline source specific playback only, null in other cases
     */
    fun getOfflineStreamKeys(sourceConfig: SourceConfig): List<StreamKey>? {
        // Only an OfflineSourceConfig that is restricted to offline playback goes on to read its
        // track state file; every other config returns null.
        when (sourceConfig) {
            is OfflineSourceConfig -> {
                if (!sourceConfig.isRestrictToOffline) return null
            }

            else -> return null
        }
        val downloadTrackStateFile = DownloadTrackStateFile(sourceConfig.trackStateFile)
        val trackStates = downloadTrackStateFile.readTracks(*parserFactories)

        // Track states whose action is not a StreamKey are dropped.
        return trackStates
            .filter { it.action is StreamKey }
            .map { it.action as StreamKey }
    }

    @JvmStatic
    fun trimChar(string: String, character: Char): String {
        // Removes at most one matching character from each end, so "abc" wrapped in quotes gives
        // abc. Indexing string[0] requires a non-empty input.
        val start = if (string[0] == character) 1 else 0
        val end = if (string[string.length - 1] == character) string.length - 1 else string.length

        return string.substring(start, end)
    }

    @JvmStatic
    fun <T, E> toPairList(map: Map<T, E>): List<Pair<T, E>> =
        map.map { Pair.create(it.key, it.value) }
}
