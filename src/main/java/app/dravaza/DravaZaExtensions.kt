/*
 * Gives the home wall's view model (SearchState) and fragment the names that the wall's handlers
 * use. It covers the refresh flag, live reactions and watch history, a single-thread executor for
 * poll votes, the new-episode check and the grid's parallax scrolling. Reactions and watch history
 * come straight from the ReactionQueries and WatchHistoryQueries LiveData, cast to their row
 * types. Votes run through SubmitVoteTask on pollVoteExecutor, one at a time.
 */
package app.dravaza

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.broadcast.Broadcast
import app.broadcast.PollOption
import app.broadcast.Reaction
import app.broadcast.WatchHistory
import app.database.relation.PollWithOptions
import app.databinding.RefreshableScreenBindingBase
import app.model.ItemType
import app.model.ProgramType
import app.sync.ReactionQueries
import app.sync.SubmitVoteTask
import app.sync.WatchHistoryQueries
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.renrivik.ui.common.control.ZappRefresher
import nl.renrivik.ui.common.list.ZappGridLayoutManager

/** The home wall's view model, as the poll handler names it. */
typealias DravaZaViewModel = SearchState

/** Poll votes are saved and sent one after another, off the main thread. */
private val pollVoteExecutor: Executor = Executors.newSingleThreadExecutor()

/** True while newer broadcasts wait on the server: the wall then shows its refresh pill. */
@Suppress("UNCHECKED_CAST")
val SearchState.refreshState: MutableLiveData<Boolean>
    get() = isRefreshing as MutableLiveData<Boolean>

/**
 * Every SearchState returns the same file-level executor, so votes from all wall instances queue
 * on one thread in the order they are submitted.
 */
val SearchState.pollVotes: Executor
    get() = pollVoteExecutor

/**
 * The stored reaction of [broadcast], kept up to date with the Reaction table: stored under the
 * broadcast's mid (its episode's id), as the wall's answer saves it.
 */
@Suppress("UNCHECKED_CAST")
fun SearchState.reactionById(broadcast: Broadcast): LiveData<Reaction?> =
    ReactionQueries.reactionById(
        broadcast.mid,
        if (broadcast.seriesType == ProgramType.Film) ItemType.Film else ItemType.SeriesEpisode
    ) as LiveData<Reaction?>

/** How far [broadcast] was watched, kept up to date with the WatchHistory table. */
@Suppress("UNCHECKED_CAST")
fun SearchState.watchHistoryById(broadcast: Broadcast): LiveData<WatchHistory?> =
    WatchHistoryQueries.watchHistoryById(broadcast.id) as LiveData<WatchHistory?>

/** Asks the server whether the wall has a newer broadcast than the one shown. */
fun SearchState.checkForNewEpisodes() {
    // Launched in viewModelScope, so the check is cancelled when the view model is cleared.
    viewModelScope.launch { checkForNewEpisode(this@checkForNewEpisodes) }
}

/**
 * Stores the vote for [option] of [poll] and sends it; runs on the [pollVotes] thread. A vote
 * that can't be sent stays stored.
 */
fun SearchState.savePollVote(poll: PollWithOptions, option: PollOption) {
    // runBlocking holds the calling thread until SubmitVoteTask finishes, which is why this
    // belongs on the pollVotes thread and not the main thread. runCatching catches any failure and
    // its result is discarded, so nothing is thrown to the caller.
    runBlocking { runCatching { SubmitVoteTask(poll, option).run() } }
}

/** The wall's "new broadcasts" pill, under the name the screen gives it. */
val RefreshableScreenBindingBase.header: ZappRefresher
    get() = manualRefresher

/** The wall's binding, under the name its observers give it. */
val DravaZaFragment.screenBinding: RefreshableScreenBindingBase
    get() = safeBinding

/** Keeps the grid items' parallax offsets in step with the scrolling of this list. */
fun RecyclerView.setupRecycler() {
    // Each call adds another listener, so calling it twice on one list runs the offset update
    // twice per scroll.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Runs for scrolls in either direction and for layout passes; when the layout manager is
        // not a ZappGridLayoutManager, nothing happens.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            (recyclerView.layoutManager as? ZappGridLayoutManager)?.updateParallaxOffsets()
        }
    })
}
