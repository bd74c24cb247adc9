/*
 * Opens the detail page for one episode and waits until its reaction view holds the stored
 * reaction. It then taps the like in the emoji strip and polls the backend until the episode's
 * vote counts include a like of one. The rule gives each test its own backend and that backend's
 * URL.
 */
package nl.renrivik.ui.common.emoji

import android.view.View
import app.watch.WatchType
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.waitFor
import nl.renrivik.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reaction.EmojiStripPopup
import java.net.URL

/**
 * An emoji picked on a detail page's reaction view is sent to the backend, which then counts
 * it for that episode.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class EmojiReactionViewTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aReactionPickedOnADetailPageIsCountedByTheBackend() {
        val intent = TorreLixDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "EP_ISLAND_1", WatchType.SeriesEpisode)
        val page = Robolectric.buildActivity(TorreLixDetailActivity::class.java, intent).setup().get()
        // The page's reaction view, once it holds the episode's stored reaction.
        val view = waitFor {
            (StartApp.find(page.binding.recycler) { it is EmojiReactionView } as EmojiReactionView?)?.takeIf { it.viewData.reaction.get() != null }
        }
        // As a tap does: the emoji strip opens, and its like is tapped.
        view.showEmojiStrip()
        // EmojiStripPopup.current is the strip that showEmojiStrip opened; each !! fails the test
        // if the strip, its content or the like button is missing.
        EmojiStripPopup.current!!.contentView!!.findViewById<View>(R.id.emoji_like)!!.performClick()
        // Polls the backend's JSON for the episode, because the test does not wait for the
        // reaction to be sent.
        waitUntil { URL("${backend.url}api/v1/videos/EP_ISLAND_1").readText().contains("{\"icon\":\"like\",\"value\":1}") }
    }
}
