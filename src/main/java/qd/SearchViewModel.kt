/*
 * Drives the search screen from its search bar. Each change of the bar's query starts a fresh
 * backend search whose outcome lands in suggestions, while recent searches come straight from the
 * stored history. Only one search runs at a time, because starting one cancels the one before.
 */
package qd

import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.broadcast.SearchResult
import app.sync.Data
import app.sync.SearchRepository
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import searchinput.SearchModel

/**
 * The search screen: the query in the search bar, the recent searches, and the backend's results
 * for the query, fetched again each time it changes.
 */
class SearchViewModel : BaseViewModel() {
    val searchModel = SearchModel()

    /** The stored recent searches, newest first. */
    val searchItems: LiveData<List<SearchResult>> = SearchRepository.observeRecentSearches()

    /** The results for the current query; a new query replaces the results of the one before. */
    val suggestions = MutableLiveData<Data<List<SearchResult>>>()

    private var request: Job? = null

    init {
        searchModel.query.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null query counts as empty, which clears the results.
                search(searchModel.query.get().orEmpty())
            }
        })
    }

    private fun search(query: String) {
        // Cancelling first keeps an older, slower request from overwriting the results of a newer
        // query.
        request?.cancel()
        // A query of only spaces, such as "  ", also clears the results and stops the loading
        // state without calling the backend.
        if (query.isBlank()) {
            suggestions.value = null
            searchModel.loading.set(false)
            return
        }
        request = viewModelScope.launch {
            searchModel.loading.set(true)
            suggestions.value = SearchRepository.safeApiCall { SearchRepository.searchItems(query) }
            searchModel.loading.set(false)
        }
    }
}
