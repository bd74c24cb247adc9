package app.state

import app.broadcast.WatchHistory
import app.model.WatchType
import app.util.runInScope
import app.watch.SaveContentHistoryAction
import com.google.android.material.bottomnavigation.BottomNavigationView
import displayitem.BaseWatchDisplayItem
import home.LabelledRowViewModel
import kotlinx.coroutines.runBlocking
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.entity.type.Image
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * J3: the Discover tab of the main screen shows the watch-structure rows that the backend serves,
 * in its order, after the carousel of unfinished watch history.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class WatchFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun discoverShowsTheWatchRowsAndContinueWatching() {
        // What the detail page's player saves for a half-watched episode.
        val watched = WatchHistory("EP_ISLAND_1", "EP_ISLAND_1", "SER_ISLAND", app.watch.WatchType.SeriesEpisode,
            "Het Eiland", "De overtocht", 60_000, 1_500_000, System.currentTimeMillis(), Image("s", "l", "f"), false)
        runBlocking { runInScope(SaveContentHistoryAction(watched, null)).join() }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.nav_discover
        var items: List<Any?> = emptyList()
        waitUntil {
            val fragment = main.supportFragmentManager.fragments.filterIsInstance<WatchFragment>().firstOrNull()
            items = fragment?.adapter?.differ?.currentList ?: emptyList()
            items.filterIsInstance<BaseWatchDisplayItem>().size == 4 && items.any { it is LabelledRowViewModel }
        }

        assertEquals(listOf(WatchType.Live, WatchType.Popular, WatchType.Series, WatchType.Films),
            items.filterIsInstance<BaseWatchDisplayItem>().map { it.watch })
        val history = items.filterIsInstance<LabelledRowViewModel>().single()
        assertEquals(listOf("De overtocht"), history.items.map { it.episodeTitle })
        assertEquals(main.getString(R.string.watch_type_history), history.title)
    }
}
