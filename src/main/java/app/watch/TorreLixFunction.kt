/*
 * Carries one detail-screen action as a no-argument function, with invoke delegating to runAction.
 * The about branch works out which content to describe. It starts from the view model's input id
 * and type, then lets the playing parent item override both. It then builds a title that may be
 * empty, and starts the about screen only when both id and type are known.
 */
package app.watch

import android.content.Intent
import app.broadcast.BroadcastItem
import app.database.relation.SeriesWithEpisodes
import app.navigation.AnalyticsEvent2
import nl.renrivik.ui.film.ValnoRexActivity
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.ui.torrelix.about.TorreLixAboutActivity

/**
 * Dispatches on kind: 0 and 1 report a player error, 2 opens the about screen, any other value
 * opens ValnoRex. Every branch casts receiver to TorreLixDetailActivity, so another receiver
 * type throws.
 */
class TorreLixFunction(
    private val receiver: Any, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        when (kind) {
            0, 1 -> (receiver as TorreLixDetailActivity).onPlayerError()
            2 -> {
                val act = receiver as TorreLixDetailActivity
                val vm = act.viewModel() as TorreLixViewModel
                var id: String? = vm.contentIdInput.value as String?
                var type: WatchType? = vm.currentType
                // A parent item with a non-null id wins over the input; its type is Series for
                // video and Podcast otherwise.
                val playingItem = vm.viewData.parentItem.get() as BroadcastItem?
                if (playingItem != null) {
                    val playingId = playingItem.id
                    if (playingId != null) {
                        id = playingId
                        type = if (vm.isPlayingVideo) WatchType.Series else WatchType.Podcast
                    }
                }
                val liveBroadcast = vm.viewData.item.get()
                // Video uses the episode title for SeriesWithEpisodes and the program title
                // otherwise; audio uses the parent item's episode title; a missing item or title
                // gives an empty string.
                val title = if (liveBroadcast != null) {
                    val name = if (vm.isPlayingVideo) {
                        if (liveBroadcast is SeriesWithEpisodes) {
                            liveBroadcast.episodeTitle
                        } else {
                            liveBroadcast.programTitle
                        }
                    } else {
                        (vm.viewData.parentItem.get() as BroadcastItem?)?.episodeTitle
                    }
                    name ?: ""
                } else ""
                // Without both an id and a type the action does nothing.
                if (id != null && type != null) {
                    val intent = Intent(act, TorreLixAboutActivity::class.java)
                    intent.putExtra("content_id", id)
                    intent.putExtra("content_type", type)
                    intent.putExtra("content_title", title)
                    act.startActivity(intent)
                    // Analytics are sent only when an item is present, though the screen opens
                    // either way.
                    if (liveBroadcast != null) {
                        AnalyticsEvent2.AboutThisProgram.send(
                            act.analytics,
                            level1 = liveBroadcast.programTitle ?: "",
                            programId = liveBroadcast.serie,
                        )
                    }
                }
            }
            else -> {
                val ctx = receiver as TorreLixDetailActivity
                ctx.startActivity(ValnoRexActivity.createIntent(ctx))
            }
        }
    }
}
