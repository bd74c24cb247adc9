/*
 * Derives what screens show for a broadcast item: availability by comparing its broadcast time
 * with the current clock, a title that falls back from program to episode, a subtitle and a
 * written duration. getSubtitle builds on getDisplayTitle, so changing the title fallback also
 * changes which subtitle is chosen.
 */
package content

import android.content.res.Resources
import app.broadcast.BroadcastItem
import format.TitleFormat
import java.util.Date

/**
 * Shared rules of the content items. Durations are in milliseconds.
 */

private fun hasAired(broadcastsAt: Date?): Boolean = broadcastsAt == null || !broadcastsAt.after(Date())

/**
 * A blank program title counts as missing; if the episode title is also null, the result is an
 * empty string.
 */
private fun displayTitle(programTitle: String?, episodeTitle: String?): String =
    if (programTitle.isNullOrBlank()) episodeTitle ?: "" else programTitle

/** Available once its broadcast time has come; items without a time are always available. */
fun isAvailable(item: BroadcastItem): Boolean = hasAired(item.broadcastsAt)

/** The program's title, or the episode's title when the item has no program title. */
fun getDisplayTitle(item: BroadcastItem): String = displayTitle(item.programTitle, item.episodeTitle)

/** Playable when it is available and has something to play. */
fun isPlayable(item: BroadcastItem): Boolean = item.isAvailable && item.contentDuration > 0L

/** The episode's title when it differs from the display title, else the description. */
fun getSubtitle(item: BroadcastItem, resources: Resources): String {
    val episodeTitle = item.episodeTitle
    // For example, with a blank program title and episode title Part 1, the display title is also
    // Part 1, so the description is shown instead.
    return if (!episodeTitle.isNullOrBlank() && episodeTitle != getDisplayTitle(item)) episodeTitle else item.description ?: ""
}

/** The duration written out: "12 min" (at least 1), or "1:02:05" and "2:05" below an hour. */
fun formatTitle(item: BroadcastItem, format: TitleFormat): String {
    // Integer division drops partial seconds, e.g. 3725999 ms becomes 3725 s.
    val totalSeconds = item.contentDuration / 1000L
    return when (format) {
        // Less than a minute still shows 1 min, e.g. 30 s gives 0, which is raised to 1.
        TitleFormat.MinutesWithLabel -> "${maxOf(totalSeconds / 60L, 1L)} min"
        TitleFormat.HoursMinutesSeconds -> {
            val hours = totalSeconds / 3600L
            val minutes = totalSeconds / 60L % 60L
            val seconds = totalSeconds % 60L
            // For example, 3725 s gives 1:02:05 and 125 s gives 2:05.
            if (hours > 0L) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
        }
    }
}
