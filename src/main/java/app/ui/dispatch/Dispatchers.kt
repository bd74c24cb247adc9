package app.ui.dispatch

import androidx.lifecycle.LiveData
import app.dravaza.SourceFactory
import app.model.DialogType
import app.sync.BroadcastRepository
import app.sync.NextPageSyncTask
import tracker.AnalyticsClient

/**
 * The home wall's work, as events that its view model runs: loads of the wall's pages, and the
 * note shown after a reaction.
 */
object Dispatchers {

    /** Loads the wall's first page again, replacing what was paged in before. */
    @JvmField
    val initialLoad: () -> Any? = SourceFactory.FLOW_0

    /** The note shown the first time the user reacts to a broadcast. */
    @JvmField
    val afterReaction = DialogType.REACTION

    /**
     * Loads the wall's next page; once it is fetched, [pageTracker] (when the screen has one) is
     * told which page it was.
     */
    fun nextPage(pageTracker: AnalyticsClient?): () -> LiveData<*> = {
        BroadcastRepository.loadAsLiveData {
            NextPageSyncTask(false) { page -> pageTracker?.let { LambdaDispatcher(it, 19).invoke(page) } }.run()
        }
    }
}
