/*
 * Shows the view model's podcasts, rebuilding the adapter's list whenever the podcasts change or
 * the top offset moves. onViewCreated wires up the adapter, the search scroll listener,
 * pull-to-refresh and the observers, then starts one load; later loads come from a pull. The list
 * always begins with a header, followed by one clickable item per podcast.
 */
package app.podcast

import android.os.Bundle
import android.view.View
import app.database.relation.PodcastWithEpisodes
import app.databinding.SwipeRefreshBinding
import app.main.BaseZappFragment
import app.menu.HeroGridAdapter
import app.navigation.AnalyticsScreen
import app.presenter.ContentPresenter
import app.sync.PodcastRepository
import displayitem2.HeaderItem
import ld.LoadState
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappSwipeRefreshLayout

/**
 * The Podcasts tab: a pull-to-refresh list of the stored podcasts under a header as high as the
 * search bar's offset; a podcast opens its detail page.
 */
class PodcastFragment : BaseZappFragment<ContentPresenter, PodcastListModel, SwipeRefreshBinding>() {

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException, so
     * rebuildItems must not run earlier.
     */
    lateinit var adapter: HeroGridAdapter

    override fun getLayoutId() = R.layout.fragment_podcasts

    override fun getPageInfo() = AnalyticsScreen.Podcasts

    override fun getViewModelClass() = PodcastListModel::class.java

    override fun getSwipeRefreshLayout(): ZappSwipeRefreshLayout? = binding.refresher

    override fun applyTopOffset(offset: Int) {
        super.applyTopOffset(offset)
        // The header's height comes from lastOffset, so the list is rebuilt for the new offset.
        rebuildItems()
    }

    fun rebuildItems() {
        val items = ArrayList<Any>()
        // The header is added even when there are no podcasts, so a null or empty value still
        // shows it; items that are not PodcastWithEpisodes are dropped.
        items.add(HeaderItem(lastOffset))
        (viewModel.podcasts.value as List<*>?)?.filterIsInstance<PodcastWithEpisodes>()?.forEach { podcast ->
            items.add(LoadState(podcast) { openContentDetail(podcast) })
        }
        adapter.submitList(items)
    }

    /** Fetches the podcasts again; the refresh state goes to StateObserver. */
    fun refresh() {
        viewModel.sharedState.track { PodcastRepository.loadAsLiveData { PodcastRepository.loadPodcasts() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is assigned before any observer is registered, since they rebuild the list.
        adapter = HeroGridAdapter(requireContext(), 1)
        binding.recycler.adapter = adapter
        addSearchScrollListener(binding.recycler)
        binding.refresher.setOnRefreshListener { refresh() }
        // LiveData delivers the current value once the view is started, so the list is also built
        // then.
        viewModel.podcasts.observe(viewLifecycleOwner) { rebuildItems() }
        viewModel.sharedState.observe(viewLifecycleOwner, StateObserver(this, 0))
        refresh()
    }
}
