/*
 * Handles two player-screen events through one function type chosen by kind. Kind 0 takes a
 * Boolean and follows or unfollows the content now playing. Any other kind takes a Reaction and
 * reports an emoji vote. The shared Ref carries state between calls: in the follow path it is read
 * as a Boolean that gates the confirmation snackbar and is then reset to FALSE, while in the
 * reaction path it holds the earlier reaction and is only read.
 */
package app.watch

import androidx.core.content.ContextCompat
import app.databinding.PlayerScreenBinding
import app.detail.DetailCallback
import app.detail.DetailUpdate
import app.effects.ActivityEffects
import app.broadcast.ImageContent
import app.broadcast.Reaction
import app.broadcast.BroadcastItem as ValnoRexBroadcast
import app.database.relation.PodcastWithEpisodes
import app.repository.BookmarkRepository
import app.model.ContentType
import app.snackbar.Snackbars
import app.navigation.AnalyticsEvent2
import app.util.CoroutineUtils
import kotlin.jvm.internal.Ref
import nl.renrivik.R
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

class TorreLixActionHandler(
    private val kind: Int,
    private val state: Ref.ObjectRef<Any?>,
    private val activity: TorreLixDetailActivity,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (kind == 0) {
            val follow = arg as Boolean
            // With no current broadcast nothing is bookmarked, but the state is still reset below.
            val item = TorreLixDetailActivity.detailViewModel(activity)
                .viewData.content.value as ValnoRexBroadcast?
            if (item != null) {
                val itemId: String
                val titleStr: String
                val bookmarkMsgRes: Int
                val srcType: ContentType
                // Video takes the id and title from the current series item, audio from the
                // current podcast; any null along the way returns at once, which also skips the
                // state reset at the end.
                if ((activity.viewModel() as TorreLixViewModel).playingVideo()) {
                    val img = (activity.viewModel() as TorreLixViewModel).series.current() as ImageContent?
                        ?: return
                    itemId = img.item()?.seriesId() ?: return
                    val img2 = (activity.viewModel() as TorreLixViewModel).series.current() as ImageContent?
                        ?: return
                    titleStr = img2.item()?.seriesTitle() ?: return
                    val mt = (activity.viewModel() as TorreLixViewModel).currentType
                    // Film and Valnorex content are bookmarked as Valnorex; all other video counts
                    // as a series.
                    srcType = when (mt) {
                        WatchType.Film, WatchType.Valnorex -> ContentType.Valnorex
                        else -> ContentType.Series
                    }
                    bookmarkMsgRes = R.string.bookmark_added_series
                } else {
                    val pwEp = (activity.viewModel() as TorreLixViewModel).podcast.current() as PodcastWithEpisodes?
                        ?: return
                    itemId = pwEp.podcast?.id ?: return
                    val pwEp2 = (activity.viewModel() as TorreLixViewModel).podcast.current() as PodcastWithEpisodes?
                        ?: return
                    titleStr = pwEp2.podcast?.title ?: return
                    srcType = ContentType.Podcast
                    bookmarkMsgRes = R.string.bookmark_added_podcast
                }
                // The bookmark change is handed to CoroutineUtils.launchTask, and the snackbar and
                // analytics below do not use its result.
                if (follow) {
                    CoroutineUtils.launchTask { BookmarkRepository.add(itemId, srcType) }
                } else {
                    CoroutineUtils.launchTask { BookmarkRepository.remove(itemId) }
                }
                // The snackbar needs the state to equal Boolean.FALSE exactly; a null state, as
                // before the first completed call, or TRUE suppresses it.
                if (follow && state.element == java.lang.Boolean.FALSE) {
                    Snackbars.show(
                        (activity.binding() as PlayerScreenBinding).root,
                        activity.getString(bookmarkMsgRes, titleStr),
                        ContextCompat.getColor(activity, R.color.violet),
                        R.drawable.ic_check_circle,
                        4000L,
                    )
                }
                // Only a follow event carries the program id.
                if (follow) {
                    AnalyticsEvent2.Follow.send(
                        activity.analytics,
                        level1 = TorreLixDetailActivity.trackingName(item),
                        programId = itemId,
                    )
                } else {
                    AnalyticsEvent2.Unfollow.send(
                        activity.analytics,
                        level1 = TorreLixDetailActivity.trackingName(item),
                    )
                }
            }
            // Reset after every call that reaches here, so the next follow shows the snackbar.
            state.element = java.lang.Boolean.FALSE
        } else {
            val reaction = arg as Reaction?
            val prev = state.element
            // A vote is sent only when both the earlier and the new reaction exist and differ; the
            // first reaction, arriving with a null state, sends nothing.
            if (prev != null && reaction != null && prev != reaction) {
                // The update goes to the detail view model, while the item used for analytics is
                // read from the activity's own view model below.
                TorreLixDetailActivity.detailViewModel(activity).updates.post(DetailUpdate(1, reaction))
                ActivityEffects.trigger(
                    activity,
                    1,
                    DetailCallback.DEFAULT,
                )
                val item = (activity.viewModel() as TorreLixViewModel)
                    .viewData.content.value as ValnoRexBroadcast?
                if (item != null) {
                    // A reaction without an emoji is reported as "none".
                    val emojiApi = reaction.emoji?.apiName ?: "none"
                    AnalyticsEvent2.EmojiVote.send(
                        activity.analytics,
                        emojiApi,
                        TorreLixDetailActivity.trackingName(item),
                        reaction.id,
                    )
                }
            }
        }
    }
}
