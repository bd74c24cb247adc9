/*
 * Extension members that expose the detail screen's view data, view model and binding under the
 * names its callbacks use. Each one forwards to the member it names. The exceptions are the
 * CurrentContent getters: they build a new reader on every access, and that reader reads the view
 * data only when current() is called. trackingLabel joins serie and id with an underscore, so a
 * null serie and id 42 give _42.
 */
package app.watch

import androidx.databinding.ObservableField
import app.broadcast.BroadcastItem
import app.databinding.PlayerScreenBinding
import nl.renrivik.ui.torrelix.player.AutoNextButton

/*
 * The detail screen's state and views under the names that its callbacks use.
 */

/** The current value of an observable field. */
val <T> ObservableField<T>.value: T?
    get() = get()

/** The content that the screen shows. */
val TorreLixDetailViewData.content: ObservableField<BroadcastItem>
    get() = item

/** Whether the end of the content is near, when the next item is about to start. */
val TorreLixDetailViewData.endOfContentVisible
    get() = showAutoNextProgress

/** The countdown to the next item. */
val PlayerScreenBinding.nextUpView: AutoNextButton
    get() = autoNextButton

/** Shows the countdown at [currentTime] of [totalTime]; with [reset], it fills again after. */
fun AutoNextButton.showCountdown(currentTime: Long, totalTime: Long, reset: Boolean) =
    updateProgress(currentTime, totalTime, reset)

/** The handler that runs the countdown's steps. */
val AutoNextButton.countdownHandler
    get() = handler

/** The label of an item in the tracking of clicks on it. */
fun BroadcastItem.trackingLabel(): String = "${serie ?: ""}_$id"

/** Whether the shown content is video. */
fun TorreLixViewModel.playingVideo(): Boolean = isPlayingVideo

/** The shown content when it is a series item. */
val TorreLixViewModel.series: CurrentContent
    get() = CurrentContent { viewData.item.get() as? app.broadcast.ImageContent }

/** The podcast of the shown content, when it is one. */
val TorreLixViewModel.podcast: CurrentContent
    get() = CurrentContent {
        // parentItem is tried before item, so when both are podcasts the parent wins; when neither
        // is a podcast the result is null.
        viewData.parentItem.get() as? app.database.relation.PodcastWithEpisodes
            ?: viewData.item.get() as? app.database.relation.PodcastWithEpisodes
    }

/** Reads one of the screen's current values when asked. */
fun interface CurrentContent {
    fun current(): Any?
}

/** The item that a series item belongs with. */
fun app.broadcast.ImageContent.item(): BroadcastItem? = related ?: this

/**
 * Reads serie, as episodeKey does, so the two always agree.
 */
fun BroadcastItem.seriesId(): String? = serie

/**
 * Reads programTitle, which is null when the item has none.
 */
fun BroadcastItem.seriesTitle(): String? = programTitle

/** The emoji that the user picked. */
val app.broadcast.Reaction.emoji: app.model.EmojiReaction?
    get() = current

/** Whether the content is bookmarked. */
val TorreLixDetailViewData.closeButton
    get() = isBookmark

/** The user's reaction on the content. */
val TorreLixDetailViewData.playerControls
    get() = reaction

/** Posts [value] from any thread. */
fun network.DefaultLimiter.post(value: Any?) = postValue(value)

/** The key of an episode in tracked events: its series. */
fun BroadcastItem.episodeKey(): String? = serie

/** Shows the watched part of the content. */
fun nl.renrivik.ui.common.info.ContentProgressBar.update(position: Long, duration: Long) =
    setProgress(position, duration)

/** The watched part of the content. */
val PlayerScreenBinding.progressView
    get() = progressBar
