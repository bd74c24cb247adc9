/*
 * These tests drive the home wall through Robolectric against the server that BackendRule runs.
 * Each test builds MainActivity with home(), then polls with waitFor or waitUntil until the
 * adapter's differ list or the view tree reaches the state it expects. Results are checked in the
 * rendered views, through ApiClient, in the Room database or by plain HTTP to the backend. Any
 * change to the backend, such as stopping its server, has to happen before home() is called,
 * because building the activity starts the first wall request.
 */
package app.dravaza

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.content.ItemBinder
import app.databinding.PollsBinding
import app.menu.HeroGridAdapter
import kotlinx.coroutines.runBlocking
import network.ApiClient
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.room.Database
import nl.renrivik.ui.common.emoji.EmojiReactionView
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.waitFor
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import reaction.EmojiStripPopup
import ui.items.BroadcastDisplayItem
import ui.items.PollDisplayItem
import java.net.URL

/**
 * The home wall in MainActivity's Home tab, filled from api/v1/walls and paged, a live poll
 * from api/v1/polls shown after its broadcast and voted on from its button, and a reaction
 * picked on a tile.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class DravaZaFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theHomeWallShowsTheWallsBroadcastsAndPagesOn() {
        val (fragment, adapter) = home()
        // mids drops every item that is not a broadcast. takeIf turns a partial list into null, so
        // waitFor only gets a value once exactly three broadcast tiles are present.
        assertEquals(listOf("EP_ISLAND_2", "FILM_OWL", "EP_ROBOLAB_2"), waitFor { mids(adapter).takeIf { it.size == 3 } })

        val recycler = fragment.requireView().findViewById<RecyclerView>(nl.renrivik.R.id.recycler)!!
        // The listener's onLoadMore is called directly for page 2 with the current item count, so
        // no scroll is needed. The next page's two mids are appended after the first three, which
        // makes five.
        PagingScrollListener(fragment, recycler.layoutManager).onLoadMore(2, adapter.itemCount, recycler)
        assertEquals(
            listOf("EP_ISLAND_2", "FILM_OWL", "EP_ROBOLAB_2", "EP_KITCHEN_1", "FILM_ROCKET"),
            waitFor { mids(adapter).takeIf { it.size == 5 } },
        )
    }

    @Test
    fun aPollIsShownAfterItsBroadcastAndAVoteOnItIsCounted() {
        val (fragment, adapter) = home()
        val items = waitFor { items(adapter).takeIf { list -> list.any { it is PollDisplayItem } } }
        val pollAt = items.indexOfFirst { it is PollDisplayItem }
        // waitFor only returned a list that holds a poll, so pollAt is at least 0. The poll's
        // preceding item must be a broadcast, or the cast fails.
        assertEquals("EP_ISLAND_2", (items[pollAt - 1] as BroadcastDisplayItem).broadcast.mid)
        val poll = (items[pollAt] as PollDisplayItem).poll

        val recycler = fragment.requireView().findViewById<RecyclerView>(nl.renrivik.R.id.recycler)!!
        recycler.scrollToPosition(pollAt)
        // Idling the looper lets the RecyclerView lay out the row it scrolled to. Without it, the
        // option label would not yet be shown.
        ShadowLooper.idleMainLooper()
        val noor = StartApp.find(recycler) { it is TextView && it.text.toString() == "Noor" && it.isShown }!!
        // The label itself may have no click listener, so the click goes to its nearest ancestor
        // that has one.
        clickable(noor).performClick()

        // Page 1 of polls is fetched again on each try until the voted poll's total equals the
        // summed option votes of the poll as it was first shown.
        val counted = waitFor {
            runBlocking { ApiClient.paymentApi.fetchPolls(1) }.items.first { it.id == poll.poll.id }
                .takeIf { it.votes == poll.options.sumOf { o -> o.votes } }
        }
        assertEquals(10, counted.options.first { it.label == "Noor" }.votes)
        // ownVote is read straight from the Poll table. The query yields null while the row is
        // missing or the column is unset, so the wait lasts until the vote is stored.
        val stored = waitFor {
            Database.get().openHelper.readableDatabase.query("SELECT ownVote FROM Poll WHERE id=?", arrayOf<Any>(poll.poll.id))
                .use { c -> if (c.moveToFirst() && !c.isNull(0)) c.getInt(0) else null }
        }
        assertEquals(2, stored)
        // The chosen option then shows its label and its share, 10 of the 26 votes, in full.
        waitFor { StartApp.find(recycler) { it is TextView && it.text.toString() == "38%" && opaque(it) } }
        assertNotNull(StartApp.find(recycler) { it is TextView && it.text.toString() == "Noor" && opaque(it) })
        // The two-button row weighs each button by its own option's share: Sam's 12 votes, then Noor's 10.
        val pair = ((recycler.findViewHolderForAdapterPosition(pollAt) as ItemBinder).binding as PollsBinding).pollBottomRow
        waitUntil { weight(pair.firstPollButton) > weight(pair.secondPollButton) && weight(pair.secondPollButton) > 0f }
    }

    @Test
    fun aReactionPickedOnAWallTileIsCountedByTheBackend() {
        val (fragment, adapter) = home()
        // The tile wall-2 shows the film FILM_OWL, whose reaction is stored under the film's mid.
        val tileAt = waitFor { items(adapter).indexOfFirst { it is BroadcastDisplayItem && it.broadcast.id == "wall-2" }.takeIf { it >= 0 } }
        assertEquals("FILM_OWL", (items(adapter)[tileAt] as BroadcastDisplayItem).broadcast.mid)
        val recycler = fragment.requireView().findViewById<RecyclerView>(nl.renrivik.R.id.recycler)!!
        recycler.scrollToPosition(tileAt)
        // The wait lasts until the tile is bound and its EmojiReactionView holds a reaction,
        // before the strip is opened.
        val view = waitFor {
            recycler.findViewHolderForAdapterPosition(tileAt)?.itemView?.let { StartApp.find(it) { v -> v is EmojiReactionView } as EmojiReactionView? }
                ?.takeIf { it.viewData.reaction.get() != null }
        }
        // As a tap does: the emoji strip opens, and its like is tapped.
        view.showEmojiStrip()
        EmojiStripPopup.current!!.contentView!!.findViewById<View>(nl.renrivik.R.id.emoji_like)!!.performClick()
        // The film is read as raw JSON from the backend, so the check is a substring match and
        // depends on that exact field order and spacing.
        waitUntil { URL("${backend.url}api/v1/films/FILM_OWL").readText().contains("{\"icon\":\"like\",\"value\":1}") }
    }

    @Test
    fun aWallThatCannotBeReachedShowsTheNoConnectionAlert() {
        // The server is stopped before home() so that the first walls request already fails.
        backend.server.stop()
        val (fragment, _) = home()
        val text = fragment.getString(nl.renrivik.R.string.error_no_internet)
        // The whole decor view is searched, since the alert need not sit inside the fragment's own
        // view.
        waitFor { StartApp.find(fragment.requireActivity().window.decorView) { it is TextView && it.text.toString() == text } }
    }

    private fun home(): Pair<DravaZaFragment, HeroGridAdapter> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // find returns null until the fragment exists and has a view, so waitFor keeps retrying
        // until then.
        val fragment = waitFor { find(activity.supportFragmentManager) }
        val recycler = fragment.requireView().findViewById<RecyclerView>(nl.renrivik.R.id.recycler)!!
        return fragment to recycler.adapter as HeroGridAdapter
    }

    /**
     * The search goes depth-first: each fragment is checked, then its child fragments, and the
     * first match wins.
     */
    private fun find(manager: FragmentManager): DravaZaFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? DravaZaFragment ?: find(f.childFragmentManager)
    }?.takeIf { it.view != null }

    private fun items(adapter: HeroGridAdapter): List<Any> = adapter.differ.currentList

    private fun mids(adapter: HeroGridAdapter) = items(adapter).filterIsInstance<BroadcastDisplayItem>().map { it.broadcast.mid }

    /** Shown with a width, and drawn in full: neither it nor a parent is faded. */
    private fun opaque(view: View) = view.isShown && view.width > 0 && generateSequence(view) { it.parent as? View }.all { it.alpha == 1f }

    /**
     * The cast assumes the button sits in a LinearLayout; any other parent layout throws
     * ClassCastException.
     */
    private fun weight(view: View) = (view.layoutParams as LinearLayout.LayoutParams).weight

    /**
     * If no ancestor has a click listener, the walk reaches a parent that is not a View and the
     * cast throws.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)
}
