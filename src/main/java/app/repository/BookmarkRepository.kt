package app.repository

import app.model.ContentType
import app.sync.FavoriteInsertTask
import app.sync.FavoriteToggleTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Adds and removes favourites (the app's bookmarks) in the background, through the favourite
 * tasks of the sync layer.
 */
object BookmarkRepository {
    @JvmStatic
    fun add(id: String, type: ContentType) = run(FavoriteInsertTask(id, type, null))

    @JvmStatic
    fun remove(id: String) = run(FavoriteToggleTask(id, null))

    private fun run(task: Function2<Any?, Any?, Any?>) {
        GlobalScope.launch(Dispatchers.IO) { task.invoke(this as CoroutineScope, null) }
    }
}
