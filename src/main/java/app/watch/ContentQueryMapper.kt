/*
 * Adapts one integer kind into a single-argument function, so a caller can hold any of several
 * fixed behaviours as the same function type. invoke checks kind and casts the argument, then
 * queryById or formatDuration checks the same kind again to pick the repository lookup or the
 * duration layout. The kind is fixed at construction, so each instance always takes one branch,
 * and the companion holds one named instance for each kind from 0 to 12.
 */
package app.watch

import androidx.lifecycle.LiveData
import appcommon.LocaleUtils
import app.sync.FilmRepository
import app.sync.LiveBroadcastRepository
import app.sync.PodcastRepository
import app.sync.PopularProgramRepository
import app.sync.SeriesRepository
import nl.renrivik.R

class ContentQueryMapper(
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kinds 0–7 take a String id; 8 takes a Number; 9–11 take a millisecond Number; any other kind
     * takes a map entry, whose value it gives as text. A wrong arg type throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 7 falls through to the else branch of queryById, so its id is cast but never
            // used.
            0, 1, 2, 3, 4, 5, 6, 7 -> queryById(arg as String)
            // Accepts an index and ignores it.
            8 -> {
                (arg as Number).toInt()
                // The Int conversion only checks the argument's type; Unit is what the caller gets
                // back.
                Unit
            }
            // All three duration kinds call the same method, which checks kind again to choose the
            // layout.
            9 -> formatDuration((arg as Number).toLong())
            10 -> formatDuration((arg as Number).toLong())
            11 -> formatDuration((arg as Number).toLong())
            else -> (arg as Map.Entry<*, *>).value.toString()
        }
    }

    @Suppress("LongMethod")
    fun queryById(id: String): LiveData<*> {
        return when (kind) {
            0 -> PopularProgramRepository.popularDao.getById(id)
            1 -> FilmRepository.filmDao.getById(id)
            2 -> LiveBroadcastRepository.liveBroadcastDao.getById(id)
            3 -> SeriesRepository.observeSeries(id)
            4 -> SeriesRepository.seriesDao.getEpisodeById(id)
            5 -> PodcastRepository.observePodcast(id)
            6 -> PodcastRepository.observeEpisode(id)
            else -> FilmRepository.observeFilms()
        }
    }

    fun formatDuration(ms: Long): String {
        return when (kind) {
            // Hours, then minutes and seconds: 3725000 ms gives 3725 s, sec 5, 62 total minutes,
            // min 2, hrs 1, so "1:02:05".
            9 -> {
                val totalSec = ms / 1000L
                val sec = totalSec % 60L
                val totalMin = (totalSec - sec) / 60L
                val min = totalMin % 60L
                val hrs = (totalMin - min) / 60L

                // Under an hour the minutes are not padded, so 65000 ms gives "1:05".
                if (hrs > 0L) {
                    val h = hrs.toString()
                    val m = String.format("%02d", min)
                    val s = String.format("%02d", sec)
                    "$h:$m:$s"
                } else {
                    val m = min.toString()
                    val s = String.format("%02d", sec)
                    "$m:$s"
                }
            }
            // Minutes are not wrapped into hours, so 3725000 ms gives "62:05".
            10 -> {
                val totalSec = ms / 1000L
                val sec = totalSec % 60L
                val min = (totalSec - sec) / 60L
                val m = min.toString()
                val s = String.format("%02d", sec)
                "$m:$s"
            }
            else -> {
                // Integer division truncates, so 150000 ms is 2 minutes; any value under one
                // minute, including zero or negative, is shown as 1.
                val minutes = ms / 1000L / 60L
                val displayMin = if (minutes < 1L) 1L else minutes
                val minStr = displayMin.toString()
                // The count is passed as text into the minutes_format string resource.
                LocaleUtils.getAppPreferences().getString(R.string.minutes_format, minStr)
            }
        }
    }

    /**
     * Shared instances, one per kind; each holds no state but its kind, so the same instance can
     * be reused by every caller.
     */
    companion object {
        @JvmField
        val popularProgramById = ContentQueryMapper(0)

        @JvmField
        val filmById = ContentQueryMapper(1)

        @JvmField
        val liveBroadcastById = ContentQueryMapper(2)

        @JvmField
        val seriesById = ContentQueryMapper(3)

        @JvmField
        val seriesEpisodeById = ContentQueryMapper(4)

        @JvmField
        val podcastById = ContentQueryMapper(5)

        @JvmField
        val podcastEpisodeById = ContentQueryMapper(6)

        @JvmField
        val filmsIgnoringId = ContentQueryMapper(7)

        @JvmField
        val consumeIndex = ContentQueryMapper(8)

        @JvmField
        val formatHoursMinutesSeconds = ContentQueryMapper(9)

        @JvmField
        val formatMinutesSeconds = ContentQueryMapper(10)

        @JvmField
        val formatMinutesOnly = ContentQueryMapper(11)

        @JvmField
        val mapEntryToTitle = ContentQueryMapper(12)
    }
}
