package nl.renrivik.ui.common.emoji

import app.binding.DbUtil
import app.broadcast.Reaction
import app.broadcast.VoteCount
import app.dravaza.ReactionSourceFactory
import app.model.EmojiReaction
import app.model.ItemType
import app.settings.AppPreferences
import backend.BackendServer
import nl.renrivik.startBackend
import java.net.URL
import nl.renrivik.AppTestRunner
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * J13: picking an emoji on a reaction view counts it on the view at once, and the submission the
 * Home wall makes for it posts it to the backend, which then counts it for that film.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class EmojiReactionViewTest {
    private val backend = BackendServer()
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        baseUrl = startBackend(backend)
        System.setProperty("nl.renrivik.api.baseUrl", baseUrl)
        AppPreferences.editor.putBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", true).commit()
    }

    @After
    fun tearDown() = backend.stop()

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
        waitUntil { URL("${baseUrl}api/v1/films/FILM_OWL").readText().contains("{\"icon\":\"like\",\"value\":1}") }
    }
}

/**
 * Serves the backend stand-in where the app's ApiClient points: ApiClient builds its services once
 * per sandbox, on the base URL set then, so a later test serves on that port again.
 */
