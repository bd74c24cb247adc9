/*
 * Seeds one watch-history entry through the app's own save action, then opens the Discover tab of
 * MainActivity against BackendRule's server and reads all of the tab's texts. The h2000dp
 * qualifier makes the screen tall enough for every row to be laid out at once, since a
 * RecyclerView only creates views for what fits. Text order is checked loosely with inOrder, and
 * the see-all links and row widths are measured on the laid-out views.
 */
package app.state

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.broadcast.WatchHistory
import app.util.runInScope
import app.watch.SaveContentHistoryAction
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.entity.type.Image
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The Discover tab of the main screen lays out the carousel of unfinished watch history, then
 * the watch-structure rows that the backend serves, in its order, each filled from the backend
 * and with its "see all" link.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class, qualifiers = "h2000dp")
class WatchFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun discoverShowsTheWatchRowsAndContinueWatching() {
        // What the detail page's player saves for a half-watched episode.
        val watched = WatchHistory("EP_ISLAND_1", "EP_ISLAND_1", "SER_ISLAND", app.watch.WatchType.SeriesEpisode,
            "Het Eiland", "De overtocht", 60_000, 1_500_000, System.currentTimeMillis(), Image("s", "l", "f"), false)
        // join waits for the save to finish, so the history exists before the activity starts and
        // the tab can read it.
        runBlocking { runInScope(SaveContentHistoryAction(watched, null)).join() }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.nav_discover
        // A lambda, so the fragment and its view are looked up afresh on each call, after any
        // later transaction.
        val tab = { main.supportFragmentManager.fragments.filterIsInstance<WatchFragment>().single().requireView() }
        // The history carousel with the episode's series, then each row in the backend's order: its
        // title, its "see all" link and its first card, fetched from the backend (the database starts
        // empty).
        val shown = listOf(main.getString(R.string.watch_type_history), "Het Eiland") +
            listOf(R.string.watch_type_popular to "Aflevering 2", R.string.watch_type_series to "Het Eiland",
                R.string.watch_type_films to "De Uil van Zeven Bossen")
                .flatMap { (title, card) -> listOf(main.getString(title), main.getString(R.string.see_all), card) }
        fun inOrder(texts: List<String>): Boolean {
            var at = 0
            // Each expected text is searched for only after the previous match, so other texts may
            // lie between them, and a missing one returns false at once. For texts [A, X, B] and
            // expected [A, B], A is found at 0, giving at = 1; B is then at index 1 of the rest,
            // giving at = 3.
            for (text in shown) at = texts.drop(at).indexOf(text).takeIf { it >= 0 }?.let { at + it + 1 } ?: return false
            return true
        }
        waitUntil { inOrder(StartApp.texts(tab())) }
        // Each carousel row's link can be tapped: it shows its text and has a width.
        val seeAll = tab().touchables.filter { it is TextView && it.text == main.getString(R.string.see_all) }
        // Three links, one for each backend row; the history carousel adds none.
        assertEquals(3, seeAll.size)
        assertTrue(seeAll.all { it.isShown && it.width > 0 })
        // Each row takes the list's whole width.
        fun row(view: View): View = (view.parent as View).let { if (it is RecyclerView) view else row(it) }
        // Each row's width must equal the width of the RecyclerView that holds it.
        assertTrue(seeAll.all { row(it).width == (row(it).parent as View).width })
    }
}
