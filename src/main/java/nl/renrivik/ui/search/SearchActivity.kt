package nl.renrivik.ui.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.watch.WatchType
import app.sync.SearchRepository
import tag.events.PageEventDispatcher
import app.ui.base.PlayerHost
import nb.EventType
import nc.ContentViewModel
import nc.CtaItem
import nc.HeaderItem
import nc.HeaderSize
import nl.telmelia.tag.sdk.model.PageEvent
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import p8.bindRecyclerBackground
import p8.setupSearchInput
import qd.SearchController
import qd.SearchViewModel
import r5.applyInsets
import r5.bindSearchText
import rd.SearchAdapter
import sb.AnalyticsEvent
import sb.AnalyticsScreen
import app.databinding.SearchBinding
import app.search.display.SearchResultDisplayItem
import app.broadcast.SearchResult
import java.util.Date

class SearchActivity : PlayerHost<SearchBinding, SearchViewModel>(), SearchController {

    override fun getViewModelClass(): Class<SearchViewModel>? =
        SearchViewModel::class.java

    override fun getLayoutId() = R.layout.activity_search

    override fun getScreenView() = AnalyticsScreen.Search

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.presenter = this@SearchActivity
        binding.viewModel = viewModel.searchModel

        window?.let { kotlin.jvm.internal.j_2.A(it, false) }

        binding.rootLayout.applyInsets(ime = true)
        binding.searchContainer.applyInsets(top = true)
        binding.recycler.applyInsets(top = true, bottom = true)

        binding.recycler.adapter = adapter
        (binding.recycler.layoutManager as? ZappGridLayoutManager)?.spanCount = resources.getInteger(R.integer.num_grid_columns_search)

        binding.recycler.bindRecyclerBackground(binding.backgroundImage)

        viewModel.searchItems.observe(this) { updateSearchList() }
        viewModel.suggestions.observe(this) { updateSearchList() }

        viewModel.searchModel.searchQuery.bindSearchText { handler.post { updateSearchList() } }

        updateSearchList()

        binding.searchInput.setupSearchInput { updateSearchList() }
    }

    override fun onDestroy() {
        super.onDestroy()

        handler.removeCallbacksAndMessages(null)
    }

    private fun updateSearchList() {
        val query = viewModel.searchModel.searchQuery.value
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
                displayItems += items.mapIndexed { index, searchResult -> SearchResultDisplayItem(searchResult, index) { onSearchResultClick(this, it) } }
            }
        } else {
            if (suggestions.isEmpty()) {
                displayItems += ContentViewModel(R.drawable.ic_search_empty, getString(R.string.search_no_results_primary, query), getString(R.string.search_no_results_secondary))
                val pageTracker = PageEventDispatcher.createEventDispatcher(AnalyticsScreen.NoSearchResults.value)
                pageTracker.eventDispatcher.dispatch(EventType.PAGE_VIEW, PageEvent(pageTracker.pageContext))
            } else {
                displayItems += CtaItem(getString(R.string.search_results_title, query), R.dimen.search_list_title_padding)
                displayItems += HeaderItem(HeaderSize.Size16Dp)
                displayItems += suggestions.mapIndexed { index, searchResult -> SearchResultDisplayItem(searchResult, index) { onSearchResultClick(this, it) } }

                val pageTracker = PageEventDispatcher.createEventDispatcher(AnalyticsScreen.SearchResults.value)
                pageTracker.eventDispatcher.dispatch(EventType.PAGE_VIEW, PageEvent(pageTracker.pageContext))
            }
        }

        adapter.submitItems(displayItems)
    }

    private val adapter by lazy { SearchAdapter(this) }

    companion object {

        @JvmStatic
        fun onSearchResultClick(activity: SearchActivity, searchResult: SearchResult) {
            val viewModel = activity.viewModel
            val searchRepository = SearchRepository.instance

            searchResult.searchDate = Date()

            searchRepository.upsertItem(searchResult)

            val watchType = WatchType.fromSearchType(searchResult.type)

            if (watchType != null) {
                activity.startActivity(TorreLixDetailActivity.createIntent(activity, searchResult.id, watchType))
            }

            AnalyticsEvent.SearchResult.send(activity.analytics, searchResult.title, AnalyticsScreen.Search.value, "zoeksuggestie", searchResult.type.apiName)
        }
    }
}
