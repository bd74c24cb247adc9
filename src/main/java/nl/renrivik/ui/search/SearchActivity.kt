/*
 * Builds the search screen's grid from three sources: the query text, recent searches in
 * searchItems and results in suggestions. Any change to them, and each edit reported by the input
 * field, ends in updateSearchList, which rebuilds the whole display list and hands it to
 * SearchAdapter. Query changes are posted through a main-looper Handler whose pending posts are
 * dropped in onDestroy. A tap on a result goes through onSearchResultClick, which dates and stores
 * the result, opens its detail screen when its type maps to a watch type, and logs an analytics
 * event.
 */
package nl.renrivik.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.watch.WatchType
import app.sync.SearchRepository
import tag.events.PageEventDispatcher
import app.analytics.toAnalyticsClient
import qd.toWatchType
import qd.upsertItem
import app.ui.base.PlayerHost
import androidx.core.view.WindowCompat
import tracking.EventType
import displayitem2.EmptyStateDisplayItem as ContentViewModel
import displayitem2.CtaItem
import displayitem2.HeaderItem
import displayitem2.HeaderSize
import nl.telmelia.tag.sdk.model.PageEvent
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import util.bindRecyclerBackground
import util.setupSearchInput
import searchinput.SearchController
import qd.SearchViewModel
import common.applyInsets
import util.bindSearchText
import app.search.SearchAdapter
import app.navigation.AnalyticsEvent2 as AnalyticsEvent
import app.navigation.AnalyticsScreen
import app.databinding.SearchBinding
import app.search.display.SearchResultDisplayItem
import app.broadcast.SearchResult
import java.util.Date

class SearchActivity : PlayerHost<SearchBinding, SearchViewModel>(), SearchController {

    override fun getViewModelClass(): Class<SearchViewModel>? =
        SearchViewModel::class.java

    override fun getLayoutId() = R.layout.activity_search

    override fun getScreenView() = AnalyticsScreen.Search

    /**
     * Tied to the main looper so posted rebuilds run on the UI thread; onDestroy clears anything
     * still queued.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout binds to this activity as SearchController and to searchModel only, not to
        // the whole SearchViewModel.
        binding.presenter = this@SearchActivity
        binding.viewModel = viewModel.searchModel

        // With system-window fitting off the content draws under the system bars, so the calls
        // below pad each view: the search bar for the keyboard, the input at the top, the list at
        // both ends.
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        binding.searchBar.applyInsets(ime = true)
        binding.inputLayout.applyInsets(top = true)
        binding.resultsList.applyInsets(top = true, bottom = true)

        binding.resultsList.adapter = adapter
        (binding.resultsList.layoutManager as? ZappGridLayoutManager)?.spanCount = resources.getInteger(R.integer.num_grid_columns_search)

        binding.resultsList.bindRecyclerBackground(binding.backButton)

        // A change in either LiveData triggers a full rebuild of the list, not a partial update.
        viewModel.searchItems.observe(this) { updateSearchList() }
        viewModel.suggestions.observe(this) { updateSearchList() }

        // Posted rather than run inline, so the rebuild runs on the main thread after the current
        // query callback has returned.
        viewModel.searchModel.query.bindSearchText { handler.post { updateSearchList() } }

        // Fills the list once now, before any observer or query change has fired.
        updateSearchList()

        binding.searchInput.setupSearchInput { updateSearchList() }
    }

    override fun onDestroy() {
        super.onDestroy()

        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Every list starts with a 72 dp header. An empty or null query shows the first-time empty
     * state when there are no recents, else a recents title, a 16 dp header and the recents. A
     * non-empty query shows a no-results state naming the query, else a results title, a 16 dp
     * header and the suggestions. Query "abc" with 3 suggestions gives 6 items: header, title,
     * header and three results.
     */
    private fun updateSearchList() {
        val query = viewModel.searchModel.query.get()
        // Missing LiveData values become empty lists, so the branches below never see null.
        val items = viewModel.searchItems.value ?: arrayListOf()
        val suggestions = viewModel.suggestions.value?.data ?: arrayListOf()
        val displayItems = arrayListOf<Any>()

        displayItems += HeaderItem(HeaderSize.Size72Dp)

        if (query.isNullOrEmpty()) {
            if (items.isEmpty()) {
                displayItems += ContentViewModel(R.drawable.ic_search_empty, getString(R.string.search_first_time_primary), getString(R.string.search_first_time_secondary))
            } else {
                displayItems += CtaItem(getString(R.string.search_recent_title), R.dimen.search_list_title_padding)
                displayItems += HeaderItem(HeaderSize.Size16Dp)
                // Each item keeps its list index and a click callback that routes back into
                // onSearchResultClick with this activity.
                displayItems.addAll(items.mapIndexed { index, searchResult -> SearchResultDisplayItem(searchResult, index) { onSearchResultClick(this, it) } })
            }
        } else {
            if (suggestions.isEmpty()) {
                displayItems += ContentViewModel(R.drawable.ic_search_empty, getString(R.string.search_no_results_primary, query), getString(R.string.search_no_results_secondary))
                // A page-view event is sent every time a rebuild lands in this branch, not only
                // the first time.
                val pageTracker = AnalyticsScreen.NoSearchResults.value.toAnalyticsClient() as PageEventDispatcher
                pageTracker.eventDispatcher.sendEvent(EventType.PAGE_VIEW, PageEvent(pageTracker.pageContext))
            } else {
                displayItems += CtaItem(getString(R.string.search_results_title, query), R.dimen.search_list_title_padding)
                displayItems += HeaderItem(HeaderSize.Size16Dp)
                displayItems.addAll(suggestions.mapIndexed { index, searchResult -> SearchResultDisplayItem(searchResult, index) { onSearchResultClick(this, it) } })

                val pageTracker = AnalyticsScreen.SearchResults.value.toAnalyticsClient() as PageEventDispatcher
                pageTracker.eventDispatcher.sendEvent(EventType.PAGE_VIEW, PageEvent(pageTracker.pageContext))
            }
        }

        // The new list replaces the previous one in full on every call.
        adapter.submitList(displayItems)
    }

    private val adapter by lazy { SearchAdapter(this) }

    companion object {
        fun createIntent(context: Context) = Intent(context, SearchActivity::class.java)

        /**
         * JvmStatic exposes this as a static method on SearchActivity for Java callers.
         */
        @JvmStatic
        fun onSearchResultClick(activity: SearchActivity, searchResult: SearchResult) {
            val viewModel = activity.viewModel
            val searchRepository = SearchRepository

            // The result gets the current time before it is stored, so the saved entry carries the
            // moment it was picked.
            searchResult.searchDate = Date()

            // The result is stored whether or not a detail screen opens below.
            searchRepository.upsertItem(searchResult)

            val watchType = searchResult.type.toWatchType()

            // A type with no watch-type mapping opens nothing, but the result is still stored and
            // the analytics event is still sent.
            if (watchType != null) {
                activity.startActivity(TorreLixDetailActivity.createIntent(activity, searchResult.id, watchType))
            }

            AnalyticsEvent.SearchResult.send(activity.analytics, searchResult.title, AnalyticsScreen.Search.value, "zoeksuggestie", searchResult.type.apiName)
        }
    }
}
