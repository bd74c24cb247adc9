/*
 * Each load is a no-argument function, the form that LiveEventSource invokes on submit before
 * storing the result. afterReaction is a plain value, which it stores unchanged. nextPage builds a
 * fresh function on every call, and that function captures the given client.
 */
package app.ui.dispatch

import androidx.lifecycle.LiveData
import app.dravaza.SourceFactory
import app.model.DialogType
import app.sync.BroadcastRepository
import app.sync.NextPageSyncTask
import app.sync.PageLoadTask
import app.sync.PageRepository
import tracker.AnalyticsClient

/**
 * The home wall's work, as events that its view model runs: loads of the wall's pages, and the
 * note shown after a reaction.
 */
object Dispatchers {

    /**
     * Loads the wall's first page again, replacing what was paged in before, and the polls shown
     * between its broadcasts.
     */
    @JvmField
    val initialLoad: () -> Any? = {
        PageRepository.loadAsLiveData { PageLoadTask(true).run() }
        SourceFactory.FLOW_0()
    }

    /** The note shown the first time the user reacts to a broadcast. */
    @JvmField
    val afterReaction = DialogType.REACTION

    /**
     * Loads the wall's next page; once it is fetched, [pageTracker] (when the screen has one) is
     * told which page it was.
     */
    fun nextPage(pageTracker: AnalyticsClient?): () -> LiveData<*> = {
        BroadcastRepository.loadAsLiveData {
            // With no client the callback does nothing; otherwise a new LambdaDispatcher is made
            // for each fetched page and given that page.
            NextPageSyncTask(false) { page -> pageTracker?.let { LambdaDispatcher(it, 19).invoke(page) } }.run()
        }
    }
}
