/*
 * Shows the home grid of broadcasts and polls and handles taps and emoji reactions on its tiles.
 * onViewCreated sets up the recycler, adapter and swipe refresh, attaches observers to the
 * SearchState view model, and then requests the initial load. updateList rebuilds the whole item
 * list from the broadcasts and polls the view model holds and submits it to the adapter. Each
 * rebuild stores the first broadcast id in preferences, and checkForNewEpisode later compares
 * against that id. A main-thread handler asks the view model for that check once per resume,
 * unless the fragment pauses first.
 */
package app.dravaza

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import app.navigation.AnalyticsEvent2 as AnalyticsEvent
import app.navigation.AnalyticsScreen
import app.databinding.RefreshableScreenBindingBase
import app.broadcast.Broadcast
import app.broadcast.Reaction
import app.settings.AppPreferences
import app.main.BaseZappFragment
import app.ui.base.Presenter
import observables.onPropertyChanged
import app.dialog.Dialogs
import app.ui.dispatch.Dispatchers
import app.menu.HeroGridAdapter
import displayitem2.HeaderItem
import displayitem2.HeaderSize
import ui.items.BroadcastDisplayItem
import ui.items.HeroBroadcastDisplayItem
import ui.items.PollDisplayItem
import util.bindRecyclerBackground as setupParallax
import app.watch.WatchTypeResolver as WebComponentType
import appcommon.LocaleUtils
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import nl.renrivik.ui.common.list.ZappSwipeRefreshLayout
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.ui.web.WebComponentActivity

/* Fragment for Jouw Zapp (home screen), showing a grid of broadcasts and polls */
class DravaZaFragment :
    BaseZappFragment<Any, SearchState, RefreshableScreenBindingBase>(),
    Presenter {
    /* viewmodel class */
    override fun getViewModelClass() = SearchState::class.java
    /* swipe refresh layout from binding */
    override fun getSwipeRefreshLayout(): ZappSwipeRefreshLayout =
        safeBinding.refresher

    /* layout id for this fragment */
    override fun getLayoutId() = R.layout.fragment_dravaza

    /* screen name for analytics */
    override fun getPageInfo(): AnalyticsScreen = AnalyticsScreen.Home

    /* adapter for the grid */
    private lateinit var broadcastAdatper: HeroGridAdapter

    /**
     * Passes the same scroll percentage on to the header view, so it moves together with the rest
     * of the screen.
     */
    override fun applyTopOffset(percentage: Int) {
        super.applyTopOffset(percentage)
        safeBinding.header.setOffsetFromTop(percentage)
    }

    var pendingRefresh = false

    fun onBroadcastClicked(order: Int, item: Broadcast) {
        // The detail page opens unless the external data asks to skip it, and only when there is a
        // mid or no external data at all. For example, external data with skip false and an empty
        // mid goes to the web component instead; if resolveType returns null, the tap does
        // nothing.
        if (item.external?.skipVideoDetailPage != true && (item.mid.isNotEmpty() || item.external == null)) {
            openContentDetail(item)
            // Analytics
            AnalyticsEvent.CTA.send(pageTracker, item.episodeTitle, AnalyticsScreen.Home.value, "tegel", order.toString())
        } else
            WebComponentType.resolveType(item)?.let { watchType ->
                startActivity(
                    WebComponentActivity.createIntent(
                        requireContext(),
                        item.id,
                        watchType
                    )
                )
            }
    }

    private fun onReactionSelected(position: Int, reaction: Reaction) {
        viewModel.reactionEvent.submit(ReactionSourceFactory(0, reaction))
        // The follow-up dialog appears only when a reaction is chosen; when current is null the
        // reaction is cleared, and the analytics event reports "none".
        if (reaction.current != null) {
            Dialogs.show(requireActivity(), 1, Dispatchers.afterReaction)
        }
        AnalyticsEvent.EmojiVote.send(pageTracker, reaction.current?.apiName ?: "none", AnalyticsScreen.Home.value, reaction.id, position.toString())
    }

    // checks whether a newer episode is available
    val newEpisodesRunnable: Runnable = Runnable { viewModel.checkForNewEpisodes() }

    /**
     * Assigned in onCreate, so it exists before onResume and onPause use it.
     */
    private lateinit var newEpisodesHandler : Handler

    /* register this screen with the main activity */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity?)?.navigationViewModel = this
        // Bound to the main looper, so the runnable runs on the UI thread.
        newEpisodesHandler = Handler(Looper.getMainLooper())
    }

    /* Data to show on the screen */
    fun updateList() {
        /* only when broadcast data is available */
        viewModel.broadcasts.value?.let { data ->
            val items = mutableListOf<Any>()
           // The list is always framed by a header item at the top and a fixed-size header item at
           // the bottom.
           items.add(HeaderItem(lastOffset))
            // Hero tiles are used only when the columns flag is set and only for the first
            // `number` grid positions.
            val isTablet = LocaleUtils.getAppPreferences().resources.getBoolean(R.bool.use_columns)
            val number = LocaleUtils.getAppPreferences().resources.getInteger(R.integer.num_hero_items_jouw_zapp)
            // an empty adapter means this is the first fill, which scrolls back to the top
            val scrollPosition = broadcastAdatper.itemCount
            // position in the grid, counting polls as well
            var position = DEFAULT_INDEX
            // Polls also advance `position`. With number 2 on a tablet, a poll placed after the
            // first broadcast takes position 1, so the second broadcast gets position 2 and
            // becomes a regular tile.
            for (broadcast in data) {
                // Save the id of the newest episode for indicating the update
                if (position == DEFAULT_INDEX) {
                    // Runs only for the first broadcast, on every rebuild, so the stored id always
                    // tracks the current newest item.
                    val editor = AppPreferences.editor
                    editor.putString("nl.renrivik.prefs.LAST_UPDATE_HOME", broadcast.id)
                    editor.apply()
                }

                if (position < number && isTablet) {
                    val item = HeroBroadcastDisplayItem(broadcast, position, BroadcastClickHandler(this, 0))
                    var currentReaction: Reaction? = null
                    // currentReaction holds the last value that came from the store. When the
                    // observer sets item.reaction, the property callback below sees an equal value
                    // and skips it, so only a change made by the user calls onReactionSelected.
                    viewModel.reactionById(broadcast).observe(viewLifecycleOwner) { reaction ->
                        currentReaction = reaction
                        item.reaction.set(reaction)
                    }
                    onPropertyChanged(item.reaction) { selected ->
                        if (selected != currentReaction) onReactionSelected(item.index, selected)
                    }
                    items.add(item)
                } else {
                    val item = BroadcastDisplayItem(broadcast, position, BroadcastClickHandler(this, 0))
                    var currentReaction: Reaction? = null
                    viewModel.reactionById(broadcast).observe(viewLifecycleOwner) { reaction ->
                        currentReaction = reaction
                        item.reaction.set(reaction)
                    }
                    onPropertyChanged(item.reaction) { selected ->
                        if (selected != currentReaction) onReactionSelected(item.index, selected)
                    }
                    // Only regular tiles receive watch history; hero tiles get a reaction but no
                    // history.
                    viewModel.watchHistoryById(broadcast).observe(viewLifecycleOwner) { history -> item.history.set(history) }
                    items.add(item)
                }
                position++
                // A poll linked to this broadcast is shown right after it; only the first match is used
                viewModel.polls.value
                    ?.find { it.poll.id ==  broadcast.mid }
                    ?.let {
                        items.add(PollDisplayItem(it, position, PollVoteHandler(this)))
                        position++
                    }
            }

            items.add(HeaderItem(HeaderSize.Size64Dp))
            // The list is replaced in full on each call, not patched.
            broadcastAdatper.submitList(items)


            // scrollPosition was read before submitList, so the jump to the top happens only on
            // the first fill of an empty adapter.
            if (scrollPosition == 0) {
                safeBinding.recycler.scrollToPosition(DEFAULT_INDEX)
            }
        }
    }

    /* called when view is created, *after* databinding has been set up*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping the header scrolls smoothly back to the first item.
        safeBinding.header.setClickListener { safeBinding.recycler.smoothScrollToPosition(DEFAULT_INDEX) }
        // scroll listeners for custom behaviour
        safeBinding.recycler.addOnScrollListener(
            PagingScrollListener(this, safeBinding.recycler.layoutManager)
        )
        addSearchScrollListener(safeBinding.recycler)

        safeBinding.recycler.setupRecycler()
        // Links the background image to the recycler's scrolling through the imported
        // bindRecyclerBackground.
        safeBinding.recycler.setupParallax(safeBinding.backgroundImage)

        // create adapter
        broadcastAdatper = HeroGridAdapter(requireContext(), 0)
        // The adapter is assigned here, so updateList must not run before onViewCreated has
        // created it.
        safeBinding.recycler.adapter = broadcastAdatper
        // grid column setup
        safeBinding.recycler.layoutManager.let { manager ->
            if (manager is ZappGridLayoutManager) {
                // The column count is set only when the layout manager is the grid type; other
                // managers keep their own layout.
                manager.spanCount = resources.getInteger(R.integer.num_grid_columns_jouw_zapp)
            }
        }

         /* setup swipe refresh */
        safeBinding.refresher.setOnRefreshListener { viewModel.loadEvent.submit(Dispatchers.initialLoad) }

        // Each source gets its own StateObserver index, and all of them are bound to the view
        // lifecycle.
        viewModel.refreshState.observe(viewLifecycleOwner, Observer(StateObserver(this, 0)))
        viewModel.broadcasts.observe(viewLifecycleOwner, Observer(StateObserver(this, 1)))
        viewModel.polls.observe(viewLifecycleOwner, Observer(StateObserver(this, 2)))
        viewModel.loadState.observe(viewLifecycleOwner, Observer(StateObserver(this, 3)))
        viewModel.loadEvent.observe(viewLifecycleOwner, EventObserver(0))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(1))
        viewModel.errorState.observe(viewLifecycleOwner, Observer(StateObserver(this, 4)))
        viewModel.reactionEvent.observe(viewLifecycleOwner, EventObserver(2))
        // The initial load is requested only after every observer is attached; swipe refresh
        // submits the same initialLoad event.
        viewModel.loadEvent.submit(Dispatchers.initialLoad)
    }

    override fun onResume() {
        super.onResume()
        // after ten minutes the new episodes handler runs the check
        newEpisodesHandler.postDelayed(newEpisodesRunnable, 600000L)
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending runnable stops the check from running while paused; the next resume
        // posts a fresh delay.
        newEpisodesHandler.removeCallbacks(newEpisodesRunnable)
    }

    companion object {
        /**
         * Serves both as the first grid position and as the scroll target for the top of the list.
         */
        const val DEFAULT_INDEX = 0
    }
}
