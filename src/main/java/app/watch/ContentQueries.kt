/*
 * The first three lookups scan the whole list in memory on every change. The series episode lookup
 * instead runs its own query each time its table is invalidated.
 */
package app.watch

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.broadcast.Film
import app.broadcast.LiveBroadcast
import app.broadcast.PopularProgram
import app.broadcast.SeriesEpisode
import app.dao.EpisodeDao
import app.dao.FilmDao
import app.dao.QueryHolder
import app.dao.SeriesEpisodeDao

/*
 * The by-id lookups of the detail page: each follows the DAO's stored list and gives the item with
 * that id, or null while there is none.
 */

fun QueryHolder.getById(id: String): LiveData<PopularProgram?> =
    Transformations.map(getPopularPrograms()) { list -> list?.firstOrNull { it.id == id } }

/**
 * A null list and an id with no match both give null.
 */
fun FilmDao.getById(id: String): LiveData<Film?> =
    Transformations.map(getAllFilms()) { list -> list?.firstOrNull { it.id == id } }

fun EpisodeDao.getById(id: String): LiveData<LiveBroadcast?> =
    Transformations.map(getLiveBroadcasts()) { list -> list?.firstOrNull { it.id == id } }

/**
 * Reruns when Room marks the SeriesEpisode table changed, outside a transaction; the value is null
 * when no row has this id.
 */
fun SeriesEpisodeDao.getEpisodeById(id: String): LiveData<SeriesEpisode?> =
    db.invalidationTracker.createLiveData(arrayOf("SeriesEpisode"), false) {
        // The episode is read without its series row, which an episode page may not have stored.
        val seriesId = db.query("SELECT seriesId FROM SeriesEpisode WHERE id=?", arrayOf(id))
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: return@createLiveData null
        // Seeds the map with the series id and an empty list, the key that loadEpisodes is asked
        // to fill; the episode is then picked from that list by id.
        val episodes = ArrayMap<String, ArrayList<SeriesEpisode>>().apply { put(seriesId, ArrayList()) }
        loadEpisodes(episodes)
        episodes[seriesId]?.firstOrNull { it.id == id }
    }
