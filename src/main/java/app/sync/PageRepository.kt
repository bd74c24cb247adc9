/*
 * Fetches a page of polls and hands the response to PaginatedClearTask via runInScope;
 * PageLoadTask advances pageCounter, and SavePollVoteTransaction writes through pageDao.
 */
package app.sync

import nl.renrivik.room.Database
import app.util.runInScope
import network.ApiClient

object PageRepository : BaseRepository(){

    @JvmField val pageDao = Database.get().pollDao()
    var pageCounter = 0

    suspend fun loadPage(page: Int) {
        val response = ApiClient.paymentApi.fetchPolls(page)
        runInScope(PaginatedClearTask(response, null))
    }

}
