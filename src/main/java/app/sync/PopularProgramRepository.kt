/*
 * Exposes the DAO's popular programs as LiveData; a refresh fetches them from the search API and
 * hands the list to a save action run through runInScope.
 */
package app.sync

import androidx.lifecycle.LiveData
import nl.renrivik.room.Database
import app.util.runInScope
import network.ApiClient

object PopularProgramRepository : BaseRepository() {
    @JvmField val popularDao = Database.get().popularProgramDao()

    @JvmStatic
    fun observePopularPrograms(): LiveData<*> = popularDao.getPopularPrograms()

    suspend fun refreshPopularPrograms() {
        val programs = ApiClient.searchApi.fetchPopular()
        runInScope(SaveListResponseAction(programs, null))
    }
}
