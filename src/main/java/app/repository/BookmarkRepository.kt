/*
 * Both calls hand a task to runInScope and return without waiting; removing a favourite goes
 * through FavoriteToggleTask.
 */
package app.repository

import app.model.ContentType
import app.sync.FavoriteInsertTask
import app.sync.FavoriteToggleTask
import app.util.runInScope

/**
 * Adds and removes favourites (the app's bookmarks) in the background, through the favourite
 * tasks of the sync layer.
 */
object BookmarkRepository {
    @JvmStatic
    fun add(id: String, type: ContentType) {
        runInScope(FavoriteInsertTask(id, type, null))
    }

    @JvmStatic
    fun remove(id: String) {
        runInScope(FavoriteToggleTask(id, null))
    }
}
