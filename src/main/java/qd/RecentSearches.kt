/*
 * Reads and writes the search history kept in Room's SearchResult table. Reading builds a LiveData
 * that Room's invalidation tracker queries again whenever that table changes, and maps each row to
 * a SearchResult by column name. Writing goes through a single background thread inside a
 * transaction, so stored searches change one at a time. The search type mapping picks which detail
 * page opens a hit.
 */
package qd

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.broadcast.SearchResult
import app.model.SearchType
import app.sync.SearchRepository
import app.watch.WatchType
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import nl.renrivik.entity.type.Image
import nl.renrivik.typeconverter.TypeConverter

/** Writes to the search history go one after another, off the main thread. */
private val searchWrites = Executors.newSingleThreadExecutor()

/** The stored searches, newest first, kept up to date with the SearchResult table. */
fun SearchRepository.observeRecentSearches(): LiveData<List<SearchResult>> {
    val database = searchDao.database
    // The false flag runs the query outside a transaction, and the callable runs again on each
    // change to SearchResult.
    return database.invalidationTracker.createLiveData(arrayOf("SearchResult"), false, Callable {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM SearchResult ORDER BY searchDate DESC", 0)
        val cursor = DBUtil.query(database, query, false, null)
        try {
            // Rows are read until moveToNext fails, so an empty table gives an empty list.
            generateSequence { if (cursor.moveToNext()) cursor.toSearchResult() else null }.toList()
        } finally {
            // The cursor is closed before the query goes back to Room's pool, even when a row
            // fails to map.
            cursor.close()
            query.release()
        }
    })
}

/** Stores [result] in the search history, or moves it to the top when it is there already. */
fun SearchRepository.upsertItem(result: SearchResult) {
    searchWrites.execute { searchDao.database.runInTransaction { searchDao.insertion.insert(result) } }
}

/** The detail page type that opens a search hit of this type. */
fun SearchType.toWatchType(): WatchType = when (this) {
    SearchType.Serie -> WatchType.Series
    // Clips and episodes both open the series episode page.
    SearchType.Clip, SearchType.Episode -> WatchType.SeriesEpisode
    SearchType.Podcast -> WatchType.Podcast
    SearchType.PodcastEpisode -> WatchType.PodcastEpisode
    SearchType.Film -> WatchType.Film
}

private fun Cursor.toSearchResult(): SearchResult {
    // getColumnIndexOrThrow throws when a column is missing, so a changed table shape fails the
    // read instead of giving nulls.
    fun text(column: String) = getString(getColumnIndexOrThrow(column))
    return SearchResult(
        text("id"),
        TypeConverter.stringToSearchResultType(text("type")),
        text("title"),
        Image(text("image_small"), text("image_large"), text("image_full")),
        TypeConverter.stringToDate(text("searchDate")),
        getString(getColumnIndexOrThrow("tipText")),
    )
}
