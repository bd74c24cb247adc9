package nl.renrivik.ui.common.emoji

import app.binding.DbUtil
import app.broadcast.Reaction
import app.broadcast.VoteCount
import app.dravaza.ReactionSourceFactory
import app.model.EmojiReaction
import app.model.ItemType
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.net.URL

/**
 * J13: picking an emoji on a reaction view counts it on the view at once, and the submission the
 * Home wall makes for it posts it to the backend, which then counts it for that film.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class EmojiReactionViewTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun reactionPickedOnViewIsCountedByBackend() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = EmojiReactionView(main, null)
        DbUtil.setReaction(view, Reaction("FILM_OWL", ItemType.Film, null, ArrayList(EmojiReaction.values().map { VoteCount(it, 0) })))
        // As the Home wall does on the view's listener: the picked reaction is submitted.
        DbUtil.setReactionListener(view) { ReactionSourceFactory(0, view.viewData.reaction.get()!!).invoke().observeForever {} }

        view.selectReaction(EmojiReaction.Like)
        assertEquals(EmojiReaction.Like, view.viewData.reaction.get()!!.current)
        assertEquals(1, view.viewData.reaction.get()!!.reactions.first { it.emoji == EmojiReaction.Like }.count)
        waitUntil { URL("${backend.url}api/v1/films/FILM_OWL").readText().contains("{\"icon\":\"like\",\"value\":1}") }
    }
}

/**
 * Serves the backend stand-in where the app's ApiClient points: ApiClient builds its services once
 * per sandbox, on the base URL set then, so a later test serves on that port again.
 */
