/*
 * Shows the Watch screen as a swipe-to-refresh list whose rows are rebuilt from the
 * WatchHistoryViewModel whenever its data changes. onViewCreated must run first, because it
 * creates the adapter that rebuildItems writes to. It also registers the observers that rebuild
 * the list and end the refresh spinner. Taps are handed to small function objects bound to this
 * fragment, which open detail or see-all screens and log analytics.
 */
package app.state

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.broadcast.WatchStructure as ContinueWatchingEntry
import app.databinding.SwipeRefreshListBinding
import app.dravaza.IndexedObserver
import app.main.BaseZappFragment
import app.menu.HeroGridAdapter
import app.navigation.AnalyticsScreen
import app.sync.LiveBroadcastRepository
import app.sync.UpdateTimestampAction
import util.attachParallax as bindBackgroundToScroll
import callbacks.RefreshListener
import displayitem.BaseWatchDisplayItem
import home.LabelledRowViewModel as WatchCarouselItem
import displayitem2.HeaderItem
import displayitem2.HeaderSize
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappSwipeRefreshLayout
import app.util.runInScope as h0

class WatchFragment :
    BaseZappFragment<Any, WatchHistoryViewModel,
        SwipeRefreshListBinding>() {

    companion object {
        @JvmField
        val defaultIndex = 0
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_watch
    override fun getPageInfo(): AnalyticsScreen? =
        AnalyticsScreen.Watch
    override fun getViewModelClass(): Class<WatchHistoryViewModel> =
        WatchHistoryViewModel::class.java

    override fun getSwipeRefreshLayout(): ZappSwipeRefreshLayout
        {
            val refresher: ZappSwipeRefreshLayout? = binding.refresher
            // The !! makes a layout without a refresher view fail here with NullPointerException.
            return refresher!!
        }

    /**
     * Any rebuildItems call before onViewCreated assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: HeroGridAdapter

    override fun applyTopOffset(offset: Int) {
        super.applyTopOffset(offset)
        // A new top offset changes the first HeaderItem, so the whole list is resubmitted.
        rebuildItems()
    }

    /**
     * Builds rows in a fixed order: a top spacer sized by lastOffset, then a history carousel only
     * when history is non-empty, then one item per continue-watching entry, then a 64dp bottom
     * spacer. With both sources null or empty, the adapter still gets the two spacers.
     */
    fun rebuildItems() {
        val items = java.util.ArrayList<Any>()
        items.add(HeaderItem(lastOffset))
        var watchHistory = viewModel.watchHistory.value
        if (watchHistory == null) {
            watchHistory = emptyList()
        }
        if (watchHistory.isNotEmpty()) {
            val watchCarouselItem = WatchCarouselItem()
            viewLifecycleOwner
            watchCarouselItem.title = getString(R.string.watch_type_history)
            watchCarouselItem.items = watchHistory
            // Kind 0 makes a tap open the detail screen for the tapped history entry.
            watchCarouselItem.onItemClick = WatchItemFunctionRef(this, 0)
            items.add(watchCarouselItem)
        }
        val continueWatching = viewModel.continueWatching
        val value: List<ContinueWatchingEntry>? = continueWatching.value
        val arrayList: java.util.ArrayList<BaseWatchDisplayItem>
        if (value != null) {
            arrayList = java.util.ArrayList<BaseWatchDisplayItem>(value.size)
            var continueWatching2: BaseWatchDisplayItem
            for (continueWatchingEntry: ContinueWatchingEntry in value) {


                // Each entry's layout picks the concrete display item class, and the cast fails if
                // that class is not a BaseWatchDisplayItem.
                continueWatching2 = continueWatchingEntry.layout.createDisplayItem() as BaseWatchDisplayItem

                continueWatching2.observeLifecycle(viewLifecycleOwner)

                continueWatching2.bindWatch(continueWatchingEntry.content)

                // Kind 1 sends the row's action to the see-all screen for its watch type, while
                // bindProgress gets the handler that opens an item and logs its position.
                continueWatching2.bindActions(WatchItemFunctionRef(this, 1))

                continueWatching2.bindProgress(WatchCarouselClickFunctionRef(this))


                arrayList.add(continueWatching2)
            }
        } else {
            arrayList = java.util.ArrayList<BaseWatchDisplayItem>()
        }
        items.addAll(arrayList)
        items.add(HeaderItem(HeaderSize.Size64Dp))
        adapter.submitList(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        viewModel
        val context: Context = requireContext()
        adapter = HeroGridAdapter(context, 2)
        binding.recycler.adapter = adapter
        val recycler: RecyclerView = binding.recycler
        val backgroundImage: ImageView = binding.backgroundImage
        bindBackgroundToScroll(recycler, backgroundImage)
        val recycler2: RecyclerView = binding.recycler
        addSearchScrollListener(recycler2)
        binding.refresher.setOnRefreshListener(RefreshListener(this, 27))
        // Observers 0 and 1 rebuild the list, and observer 2 stops the refresh spinner and shows a
        // snackbar on error.
        viewModel.continueWatching.observe(viewLifecycleOwner, WatchStateObserver(this, 0))
        viewModel.watchHistory.observe(viewLifecycleOwner, WatchStateObserver(this, 1))
        viewModel.sourceState.observe(viewLifecycleOwner, WatchStateObserver(this, 2))
        viewModel.converter.observe(viewLifecycleOwner, IndexedObserver(3))
    }

    override fun onResume() {
        super.onResume()
        viewModel
        val repository = LiveBroadcastRepository
        h0(UpdateTimestampAction(null))
    }

}
