/*
 * Gives the films screen three read paths. films and loadState are field initializers, so the
 * first-page fetch starts as soon as the view model is created, while the stored list observes the
 * table on its own. watchHistory runs the query again on each call.
 */
package valnorex

import androidx.lifecycle.LiveData
import app.appbar.ToolbarViewModel
import app.broadcast.Film
import app.sync.FilmRepository
import app.sync.StatusResult
import app.sync.WatchHistoryQueries
import app.ui.base.BaseViewModel

/**
 * The films screen: the stored films, refreshed from the backend when the screen opens, and the
 * toolbar that fades in over the list.
 */
class ValnoRexViewModel : BaseViewModel() {
    val toolbarViewModel = ToolbarViewModel()

    /** The stored films, re-read whenever the film table changes. */
    val films: LiveData<List<Film>> = FilmRepository.observeFilms()

    /** The state of the first films page fetch that the screen starts. */
    val loadState: LiveData<StatusResult> = FilmRepository.loadAsLiveData { FilmRepository.loadPage(1) }

    /** The stored watch progress of one film. */
    fun watchHistory(contentId: String): LiveData<*> = WatchHistoryQueries.watchHistoryById(contentId)
}
